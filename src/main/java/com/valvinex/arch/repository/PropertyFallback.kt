package com.valvinex.arch.repository

import com.valvinex.base.utils.requireNonNullProperty
import com.valvinex.environment.domain.ConfigStore
import kotlin.reflect.KProperty0
import app.offers.EnvironmentResources

// Reads a string property from the current config; the property's name on the default settings is passed as fallback.
fun ConfigStore.resolveProperty(propertyGetter: (EnvironmentResources) -> KProperty0<String?>): String {
    // A null config and a null property value both reach requireNonNullProperty as null.
    return config?.let(propertyGetter)?.get().requireNonNullProperty(
        propertyGetter(defaultSettings).name,
    )
}

/**
 * Used only to obtain a property's name, so this file never reads its field values.
 */
private val defaultSettings = EnvironmentResources(
    null, null, null, null, null, null, null, null, null, null,
    "", null, null, null, "", null, null, null, null, null,
    null, null, null, null, "", null, null, null, null, null,
    null, null, null, "", null, null, null, null, null, null,
    "", null,
)
