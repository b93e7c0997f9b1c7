/*
 * Holds a preformatted header and date-time text for display.
 */
package app.visit.ui

data class DateTimeUi(
    val header: String,
    val dateTime: String
)
