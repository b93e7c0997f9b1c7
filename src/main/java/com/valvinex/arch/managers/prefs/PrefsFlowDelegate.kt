/*
 * Exposes a preference entry as a MutableStateFlow that reloads from SharedPreferences on each
 * property access. A collector, launched in the given scope when the delegate is built, writes
 * emitted values back.
 */
package com.valvinex.arch.managers.prefs

import android.content.SharedPreferences
import com.valvinex.utils.extensions.toSnakeCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PrefsFlowDelegate<T : Any>(
    private val defaultValue: T,
    private val prefs: SharedPreferences,
    scope: CoroutineScope
) : ReadOnlyProperty<Any?, MutableStateFlow<T>> {
    /**
     * Stays null until the first getValue, so values emitted before then, including the initial
     * default, are not saved.
     */
    private var key: String? = null
    private val stateFlow = MutableStateFlow<T>(defaultValue)

    init {
        // Writes every emitted value back under the key resolved by the last getValue call.
        scope.launch {
            // StateFlow conflates and skips equal values, so several quick assignments may save
            // only the last one.
            stateFlow.collect { value ->
                key?.let { prefs.put(it, value) }
            }
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): MutableStateFlow<T> {
        key = property.name.toSnakeCase()
        stateFlow.value = prefs.get(key = property.name.toSnakeCase(), defaultValue = defaultValue)
        return stateFlow
    }
}
