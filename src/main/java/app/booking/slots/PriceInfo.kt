/*
 * Groups a visit price with optional cancellation and surcharge details, each defaulting to null.
 */
package app.booking.slots

data class PriceInfo(
    val visitPrice: Float? = null,
    val cancellation: CancellationInfo? = null,
    val surcharge: SurchargeInfo? = null
)
