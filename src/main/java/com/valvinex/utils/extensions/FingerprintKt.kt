/*
 * Wraps the callback-based device ID request in a suspending call that waits for the V_5
 * fingerprinter and returns its result.
 */
package com.valvinex.utils.extensions

import app.device.id.DeviceIdResult
import com.fingerprintjs.android.fingerprint.Fingerprinter
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun getFingerprintResult(fingerprinter: Fingerprinter): DeviceIdResult =
    suspendCoroutine { continuation ->
        fingerprinter.getDeviceId(Fingerprinter.Version.V_5) { result ->
            continuation.resume(result)
        }
    }
