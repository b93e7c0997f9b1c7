package geometry

/**
 * An immutable 2D integer coordinate bounding box, with coordinates
 * relative to an origin.
 *
 * The [left], [top], [right], and [bottom] coordinates are stored as
 * separate [Int] values.
 */
data class IntRect(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
) {

    /**
     * The width of the rectangle, `right - left`.
     */
    inline val width: Int
        get() = right - left

    /**
     * The height of the rectangle, `bottom - top`.
     */
    inline val height: Int
        get() = bottom - top

    /**
     * The top-left coordinates packed into a [Long].
     */
    val topLeftPacked: Long get() = androidx.compose.ui.util.packInts(left, top)


    /**
     * True if the rect has no positive width or height.
     * @return Boolean
     */
    fun isEmpty(): Boolean = left >= right || top >= bottom

    /**
     * Create a new 2D integer coordinate bounding box by translating
     * this rect by the given [dx] and [dy].
     *
     * @param dx Distance to translate horizontally
     * @param dy Distance to translate vertically
     * @return IntRect
     */
    fun translate(dx: Int, dy: Int): IntRect = IntRect(left + dx, top + dy, right + dx, bottom + dy)

    /**
     * Lists the coordinates in left, top, right, bottom order, the same order the constructor
     * takes them.
     */
    override fun toString() = "IntRect.fromLTRB($left, $top, $right, $bottom)"

    /**
     * ZERO counts as empty, because isEmpty treats left >= right as no width, and as a data class
     * it equals any IntRect(0, 0, 0, 0).
     */
    companion object {

        /**
         * @return IntRect a 2D integer coordinate bounding box with all coordinates and size
         * zero. Use this instead of null for a default or sentinel value.
         */
        val ZERO = IntRect(0, 0, 0, 0)
    }
}
