/*
 * Singleton comparator that swaps the arguments to compareTo, giving descending order; reversing
 * it returns the natural-order singleton.
 */
package app.comparators

internal object ReverseOrderComparator : Comparator<Comparable<Any?>> {
    inline fun compareReverse(a: Comparable<Any?>, b: Comparable<Any?>): Int =
        b.compareTo(a)

    override inline fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int =
        compareReverse(a, b)

    override fun reversed(): Comparator<Comparable<Any?>> =
        NaturalOrderComparator
}
