/*
 * Serializable cancellation terms from the network: a nullable fined_from integer and a nullable
 * value, converted to CancellationInfo by toCancellationInfo.
 */
package bookingslot.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.slots.network.models.CancellationInfoNetwork")
data class CancellationInfoNetwork(
    @SerialName("fined_from")
    val finedFrom: Int?,
    val value: Float?,
)
