/*
 * Gives Kotlin-style access to Firebase Remote Config and its settings.
 */
package app.remoteconfig

import com.google.firebase.Firebase as FirebaseDefaults
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Returns the default Remote Config instance from getInstance.
 */
fun FirebaseDefaults.getRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

/**
 * Runs the init lambda on a new settings builder and returns the built settings.
 */
fun buildRemoteConfig(init: FirebaseRemoteConfigSettings.Builder.() -> Unit) = FirebaseRemoteConfigSettings.Builder()
    .apply(init)
    .build()
