/*
 * Serializable price data for a slot: a nullable visit price plus optional cancellation and
 * surcharge parts, each converted by toPriceInfo only when present.
 */
package bookingslot.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.slots.network.models.PriceInfoNetwork")
data class PriceInfoNetwork(
    @SerialName("visit_price")
    val visitPrice: Float?,
    val cancellation: CancellationInfoNetwork?,
    val surcharge: SurchargeInfoNetwork?,
)
