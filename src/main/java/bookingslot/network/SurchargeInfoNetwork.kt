/*
 * Carries a nullable surcharge amount, decoded from JSON as a Float.
 */
package bookingslot.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.slots.network.models.SurchargeInfoNetwork")
data class SurchargeInfoNetwork(
    val value: Float?,
)
