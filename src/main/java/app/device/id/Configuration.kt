/*
 * Pairs a version number with a device ID hasher, defaulting to DefaultDeviceIdHasher.
 */
package app.device.id

import hashing.DefaultDeviceIdHasher
import hashing.DeviceIdHasher

data class Configuration(
	private val version: Int,
	private val hasher: DeviceIdHasher = DefaultDeviceIdHasher()
)
