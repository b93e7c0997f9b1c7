/*
 * Implements DeviceIdProvider as a class that takes no arguments and adds no members.
 */
package deviceId

class DeviceIdProviderImpl : DeviceIdProvider
