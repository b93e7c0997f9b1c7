/*
 * Response with the appeal UUID, serialized under an explicit name rather than this package's
 * path.
 */
package app.qualafen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.valraNoBooking.network.models.SendValraNoApplicationResponseData")
data class SendValraNoApplicationResponseData(
    val appeal_uuid: String
)
