package deviceId

/**
 * The device id source. No caller reads a member of it yet, so it declares none.
 */
interface DeviceIdProvider
