// Stand-in for the Amplitude Android SDK's settings (see Amplitude.kt).
package com.amplitude.android

import android.content.Context

class Configuration(
    val apiKey: String,
    val context: Context,
    val minIdLength: Int? = null,
    val trackingSessionEvents: Boolean = true,
)
