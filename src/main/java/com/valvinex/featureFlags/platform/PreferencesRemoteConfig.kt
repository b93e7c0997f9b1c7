/*
 * Stores feature-flag overrides in SharedPreferences. Getters return null for absent keys, which
 * lets CompositeRemoteConfig fall through to the next source. Setters write a value, or remove the
 * key when given null.
 */
package com.valvinex.featureFlags.platform

import android.content.SharedPreferences
import logging.Logger2

internal class PreferencesRemoteConfig(private val preferences: SharedPreferences) : FeatureFlagsPreferences {
    override fun getBoolean(key: String) = if (preferences.contains(key)) preferences.getBoolean(key, false) else null
    override fun getLong(key: String) = if (preferences.contains(key)) preferences.getLong(key, 0) else null
    /**
     * An empty string counts as null, so storing "" removes the key.
     */
    override fun putString(key: String, s: String?) = setValue(key, s?.takeIf { it.isNotEmpty() }) { putString(key, it) }
    override fun getString(key: String) = if (preferences.contains(key)) preferences.getString(key, null) else null
    override fun putLong(key: String, value: Long?) {
        setValue(key, value) { putLong(key, it) }
    }

    /**
     * The value is read as a float and widened, so only float precision survives; for example, 0.1
     * comes back as 0.10000000149011612.
     */
    override fun getDouble(key: String) = if (preferences.contains(key)) preferences.getFloat(key, 0f).toDouble() else null
    override fun putBoolean(key: String, value: Boolean?) {
        setValue(key, value) { putBoolean(key, it) }
    }

    // значение null удаляет ключ
    private fun <T> setValue(key: String, value: T?, setter: SharedPreferences.Editor.(T) -> Unit) {
        preferences.edit().apply {
            if (value != null) runCatching { setter(value) }.onFailure { Logger2.e(it) { "Error saving the value" } }
            else remove(key)
        }.apply()
    }
}
