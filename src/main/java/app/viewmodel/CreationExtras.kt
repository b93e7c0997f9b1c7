/*
 * Base for keyed extras passed to view model creation; the shared map lets subclasses copy each
 * other's entries.
 */
package app.viewmodel

abstract class CreationExtras {
    interface ExtrasKey

    internal val map: MutableMap<ExtrasKey, Any?> = mutableMapOf()

    abstract operator fun get(key: ExtrasKey): Any?

    object EmptyExtras : CreationExtras() {
        override fun get(key: ExtrasKey): Any? = null
    }
}
