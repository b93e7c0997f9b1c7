/*
 * Groups deviceId with gsfId, androidId and mediaDrmId, all held as strings.
 */
package app.device.id

data class DeviceIdResult(
	val deviceId: String,
	val gsfId: String,
	val androidId: String,
	val mediaDrmId: String
)
