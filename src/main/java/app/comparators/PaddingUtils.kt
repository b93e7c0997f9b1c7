package app.comparators

/** Map camera paddings. */
object PaddingUtils {
    /** The one padding for all sides that keeps each given side's room: the largest of them. */
    fun combine(left: Int, right: Int, top: Int, bottom: Int): Int = maxOf(left, right, top, bottom)
}
