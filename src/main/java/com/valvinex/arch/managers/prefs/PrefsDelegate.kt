/*
 * Maps Kotlin properties onto SharedPreferences entries. PrefsDelegate reads and writes through
 * the get and put extensions, using the property name in snake case as the key. It also copies
 * every value it reads or writes into an optional MutableStateFlow. The extensions handle Boolean,
 * String, Int and Long, chosen by runtime type, and only log any other type.
 */
package com.valvinex.arch.managers.prefs

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.core.content.edit
import com.valvinex.utils.extensions.logError
import com.valvinex.utils.extensions.toSnakeCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PrefsDelegate<T : Any>(
        private val defaultValue: T,
        private val prefs: SharedPreferences,
        private val flow: MutableStateFlow<T>? = null
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Reading also pushes the value into flow, so observers see the stored value even when it
        // was never written through this delegate.
        val value = prefs.get(key = property.name.toSnakeCase(), defaultValue = defaultValue)
        flow?.value = value
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        prefs.put(key = property.name.toSnakeCase(), value = value)
        flow?.value = value
    }
}

/**
 * The default both supplies the fallback and selects the getter: a missing key gives the default
 * back, so get("x", 0L) yields 0L. For any other type the default is returned unchanged after
 * logging.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> SharedPreferences.get(key: String, defaultValue: T): T {
    var value: T = defaultValue

    if (defaultValue is Boolean) {
        value =
                getBoolean(key, defaultValue as Boolean) as T
    } else if (defaultValue is String) {
        value =
                getString(key, defaultValue as String) as T
    } else if (defaultValue is Int) {
        value =
                getInt(key, defaultValue as Int) as T
    } else if (defaultValue is Long) {
        value =
                getLong(key, defaultValue as Long) as T
    } else {
        logError("Такого типа не существует $key")
    }

    return value
}

@SuppressLint("CommitPrefEdits")
fun SharedPreferences.put(key: String, value: Any?) = edit {
    when(value) {
        is Boolean -> putBoolean(key, value as Boolean)
        is String -> putString(key, value as String)
        is Int -> putInt(key, value as Int)
        is Long -> putLong(key, value as Long)
        else -> logError("Такого типа не существует $key")
    }
}
