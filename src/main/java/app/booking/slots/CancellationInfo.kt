/*
 * Holds cancellation pricing terms, with both fields defaulting to null when not given.
 */
package app.booking.slots

data class CancellationInfo(
    val finedFrom: Int? = null,
    val value: Float? = null,
)
