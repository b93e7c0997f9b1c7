/*
 * Finds the largest of an Int and any further Ints, or of two Comparable values.
 */
package app.comparators

/**
 * Helpers for finding the maximum of values.
 */
object ComparatorExtensions {
    internal inline fun Int.maxOfInt(vararg other: Int): Int {
        var max = this
        for (value in other) {
            max = max.coerceAtLeast(value)
        }
        return max
    }

    internal inline fun <T : Comparable<T>> maxOfComparable(a: T, b: T): T {
        // On a tie, a is returned.
        return if (a >= b) a else b
    }
}
