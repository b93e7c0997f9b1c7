/*
 * Base mask state holding an optional parent; toString walks the parent chain.
 */
package textmask

abstract class MaskState(private val parent: MaskState?) {
    abstract fun transition(character: Char): MaskStep

    open fun getStep(): MaskStep? = null

    fun getParent(): MaskState? = parent

    /**
     * Throws on a missing parent, unlike getParent.
     */
    open fun requireParent(): MaskState = parent!!

    override fun toString(): String {
        return "BASE -> ${parent?.toString() ?: "null"}"
    }
}
