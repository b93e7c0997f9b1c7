/*
 * Serializable wrapper that holds one ConsentDocumentsNetwork, read from and written to the
 * "consent_documents" JSON key.
 */
package auth.network.models

import consent.network.models.ConsentDocumentsNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.auth.network.models.FronterLegalsDataNetwork")
data class FronterLegalsDataNetwork(
    @SerialName("consent_documents") val consent_documents: ConsentDocumentsNetwork
)
