// Stand-in for the Amplitude Android SDK's user property operations (see ../Amplitude.kt).
package com.amplitude.android.events

class Identify {
    internal val setProperties = mutableMapOf<String, Any>()
    internal val unsetProperties = mutableSetOf<String>()

    fun set(property: String, value: Any): Identify = apply {
        unsetProperties.remove(property)
        setProperties[property] = value
    }

    fun unset(property: String): Identify = apply {
        setProperties.remove(property)
        unsetProperties.add(property)
    }
}
