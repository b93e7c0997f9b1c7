// Stand-in for the Amplitude Android SDK, which no package registry serves here. It keeps the ids
// and user properties it is given in memory and sends nothing: events go only to Amplitude's
// servers, so they are dropped.
package com.amplitude.android

import com.amplitude.android.events.Identify

class Amplitude(val configuration: Configuration) {
    @Volatile
    var userId: String? = null
        private set

    @Volatile
    var deviceId: String? = null
        private set

    private val userProperties = mutableMapOf<String, Any>()

    fun setUserId(userId: String?): Amplitude = apply { this.userId = userId }

    fun setDeviceId(deviceId: String): Amplitude = apply { this.deviceId = deviceId }

    fun track(eventType: String, eventProperties: Map<String, Any?>? = null): Amplitude = this

    /** Applies the set and unset operations of the identify to the kept user properties. */
    fun identify(identify: Identify): Amplitude = apply {
        synchronized(userProperties) {
            identify.unsetProperties.forEach { userProperties.remove(it) }
            userProperties.putAll(identify.setProperties)
        }
    }

    fun getUserProperties(): Map<String, Any> = synchronized(userProperties) { userProperties.toMap() }
}
