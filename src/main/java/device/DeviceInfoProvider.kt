package device

/**
 * Facts about the device. No caller reads a member of it yet, so it declares none.
 */
interface DeviceInfoProvider
