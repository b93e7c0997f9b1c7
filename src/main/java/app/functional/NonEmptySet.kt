/*
 * Wraps a Set built from one required element plus the rest, delegating lookups and iteration to
 * it while never reporting itself as empty.
 */
package app.functional

class NonEmptySet private constructor(private val set: Set<Any?>) : Set<Any?> {

    /**
     * Duplicates collapse, so first 1 with rest {1, 2} gives size 2.
     */
    constructor(first: Any?, rest: Set<Any?>) : this(setOf(first) + rest)

    override val size: Int get() = set.size

    /**
     * Compares the backing set with other, so it equals any Set with the same elements.
     */
    override fun equals(other: Any?): Boolean = (set == other)

    override fun hashCode(): Int = set.hashCode()

    override fun toString(): String = "NonEmptySet(${joinToString()})"

    override fun contains(element: Any?): Boolean = set.contains(element)

    override fun containsAll(elements: Collection<Any?>): Boolean = set.containsAll(elements)

    override fun isEmpty(): Boolean = false

    override fun iterator(): Iterator<Any?> = set.iterator()

    /**
     * Returns a new set and leaves this one unchanged.
     */
    fun plus(elements: Iterable<Any?>): NonEmptySet = NonEmptySet(set.plus(elements))
}
