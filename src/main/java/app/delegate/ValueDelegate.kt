/*
 * Keeps the last value assigned through a delegated property; the field is volatile, so each write
 * is visible to other threads.
 */
package app.delegate

import kotlin.reflect.KProperty

class ValueDelegate(
    @Volatile private var value: Any?
) {
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        this.value = value
    }
}
