/*
 * Property delegate that reads the setting named after the delegated property from a
 * SettingsStore, picking the getter by the requested class; unsupported classes throw.
 */
package com.valvinex.featureFlags.domain

import app.clipboard.SettingsStore
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class RemoteConfigDelegate<T : Any>(private val clazz: KClass<T>, private val remoteConfig: SettingsStore) {

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = when (clazz) {
        Boolean::class -> remoteConfig.getBoolean(property.name) ?: false
        String::class -> remoteConfig.getString(property.name).orEmpty()
        Long::class -> remoteConfig.getLong(property.name) ?: 0L
        Double::class -> remoteConfig.getDouble(property.name) ?: 0f
        // A comma-separated string becomes a list, so "a,b" gives [a, b]; a missing or empty value
        // gives an empty list.
        List::class -> remoteConfig.getString(property.name)?.takeIf { it.isNotEmpty() }?.split(",").orEmpty()
        else -> error("Такой тип не поддерживается ${property.name}")
    } as T
}
