/*
 * Builds comparators by applying each selector to both values and comparing the results; a null
 * result sorts before any non-null one, and a tie on every selector yields 0.
 */
package app.comparators

/**
 * Utility functions for building comparators from selectors and comparing nullable values.
 */
object ComparatorUtils {
    fun comparing(vararg selectors: (Any?) -> Comparable<Any?>?): Comparator<Any?> {
        // At least one selector is required, otherwise an IllegalArgumentException is thrown.
        require(selectors.isNotEmpty())
        return Comparator { a, b -> compareWithSelectors(selectors, a, b) }
    }

    private inline fun compareWithSelectors(
        selectors: Array<out (Any?) -> Comparable<Any?>?>,
        a: Any?,
        b: Any?,
    ): Int =
        compareBySelectors(a, b, selectors)

    inline fun compareNullable(
        v1: Comparable<Any?>?,
        v2: Comparable<Any?>?,
    ): Int =
        when {
            // The same reference, including both null, counts as equal before any null check.
            v1 === v2 -> 0
            v1 == null -> -1
            v2 == null -> 1
            else -> v1.compareTo(v2)
        }

    // Returns the first non-zero result of the selectors, in order.
    private inline fun compareBySelectors(
        a: Any?,
        b: Any?,
        selectors: Array<out (Any?) -> Comparable<Any?>?>,
    ): Int {
        for (selector in selectors) {
            val result = compareNullable(selector(a), selector(b))
            if (result != 0) {
                return result
            }
        }
        return 0
    }

    /**
     * One shared instance serves every T through an unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    internal inline fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
}
