// Stand-in for the FingerprintJS Android library (com.fingerprintjs.android:fingerprint), which the
// package registry does not serve: only the members the app calls. The device id is the SHA-256 of
// the identifiers this device reports.
package com.fingerprintjs.android.fingerprint

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaDrm
import android.provider.Settings
import app.device.id.DeviceIdResult
import hashing.DefaultDeviceIdHasher
import java.util.UUID

class Fingerprinter internal constructor(private val context: Context) {

    enum class Version { V_5 }

    /** Delivers the ids to the listener on the calling thread. */
    fun getDeviceId(version: Version, listener: (DeviceIdResult) -> Unit) {
        val androidId = androidId()
        val mediaDrmId = mediaDrmId()
        val deviceId = DefaultDeviceIdHasher().hash("${version.name}:$androidId:$mediaDrmId")
        listener(DeviceIdResult(deviceId = deviceId, gsfId = "", androidId = androidId, mediaDrmId = mediaDrmId))
    }

    @SuppressLint("HardwareIds")
    private fun androidId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    private fun mediaDrmId(): String = runCatching {
        val drm = MediaDrm(WIDEVINE_UUID)
        try {
            drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID).joinToString("") { "%02x".format(it) }
        } finally {
            drm.close()
        }
    }.getOrDefault("")

    private companion object {
        val WIDEVINE_UUID: UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
    }
}
