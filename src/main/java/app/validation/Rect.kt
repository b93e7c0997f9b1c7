/*
 * Holds a rectangle as four float edges; overlaps says two rectangles overlap only when they share
 * some area, not just an edge or corner.
 */
package app.validation

data class Rect(
        private val left: Float,
        private val top: Float,
        private val right: Float,
        private val bottom: Float
) {
    /**
     * Each test uses <=, so Rect(0,0,1,1) and Rect(1,0,2,1), which touch only at x = 1, return
     * false.
     */
    fun overlaps(other: Rect): Boolean {
        return !(
                this.right <= other.left
                        || other.right <= this.left
                        || this.bottom <= other.top
                        || other.bottom <= this.top
                )
    }

    companion object {
        private val ZERO = Rect(0f, 0f, 0f, 0f)
    }
}
