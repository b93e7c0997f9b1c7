/*
 * Represents a list with at least one element as a head plus a tail. Reads go through
 * AbstractList, so it compares equal to any List with the same elements in the same order.
 */
package app.functional

class NonEmptyList(val head: Any?, val tail: List<Any?>) :
    AbstractList<Any?>() {
    /**
     * Size is fixed when the list is built; for example, a tail of [b, c] gives 3.
     */
    override val size: Int = tail.size + 1

    override fun isEmpty(): Boolean = false

    override fun equals(other: Any?): Boolean = super.equals(other)

    override fun hashCode(): Int = super.hashCode()

    override fun toString(): String {
        return "NonEmptyList(${asList().joinToString()})"
    }

    fun asList(): List<Any?> = buildList()

    fun buildList(): List<Any?> =  listOf(head) + tail

    override fun get(index: Int): Any? =
        if (index !in 0..size - 1) throw IndexOutOfBoundsException("$index is not in 1..${size - 1}")
        else {
            // Index 0 maps to head, and index i maps to tail[i - 1].
            if (index == 0) head else tail[index - 1]
        }

    private constructor(list: List<Any?>) : this(list[0], list.drop(1))

    companion object {

        private val singleton = NonEmptyLists.of(Unit)
    }
}
