package ui.metro

/**
 * Data class to represent a metro entry shown by [MetroView].
 *
 * @property colors The colors of the lines, as color ints.
 * @property name The name to display.
 */
data class MetroData(val colors: List<Int>, val name: String)
