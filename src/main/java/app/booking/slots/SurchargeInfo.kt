/*
 * Wraps a single optional surcharge amount that defaults to null.
 */
package app.booking.slots

data class SurchargeInfo(
    val value: Float? = null,
)
