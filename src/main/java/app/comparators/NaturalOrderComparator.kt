/*
 * Singleton comparator that orders Comparable values by their own compareTo; reversing it yields
 * the matching reverse-order singleton.
 */
package app.comparators

internal object NaturalOrderComparator : Comparator<Comparable<Any?>> {
    inline fun compareNatural(a: Comparable<Any?>, b: Comparable<Any?>): Int =
        a.compareTo(b)

    override inline fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int =
        compareNatural(a, b)

    override fun reversed(): Comparator<Comparable<Any?>> =
        ReverseOrderComparator
}
