/*
 * Serializable network model for a titled text block, mapped positionally to ExtraText by toTag.
 */
package app.galsavio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.doctor.network.models.ExtraTextNetwork")
data class ExtraTextNetwork(
    val title: String,
    val text: String
)
