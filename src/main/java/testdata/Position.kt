/*
 * Index within a range, with isLast computed once against range.last.
 */
package testdata

data class Position(
    val range: IntRange,
    val position: Int,
) {
    val isLast: Boolean = position == range.last
}
