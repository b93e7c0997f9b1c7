// Stand-in for the FingerprintJS Android library (see Fingerprinter.kt).
package com.fingerprintjs.android.fingerprint

import android.content.Context

object FingerprinterFactory {
    fun create(context: Context): Fingerprinter = Fingerprinter(context.applicationContext)
}
