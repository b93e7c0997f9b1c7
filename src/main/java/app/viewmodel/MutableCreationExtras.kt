/*
 * Writable extras that start as a copy of another instance's entries, so later set calls leave the
 * source unchanged.
 */
package app.viewmodel

import app.viewmodel.CreationExtras.EmptyExtras
import app.viewmodel.CreationExtras.ExtrasKey

class MutableCreationExtras(
    initialExtras: CreationExtras = EmptyExtras,
) : CreationExtras() {
    init {
        map.putAll(initialExtras.map)
    }

    override operator fun get(key: ExtrasKey): Any? = map[key]

    operator fun set(key: ExtrasKey, t: Any?) {
        map[key] = t
    }
}
