/*
 * Decodes one service_types entry, which needs a title; a missing slug becomes null.
 */
package app.clinic.network

import com.valvinex.environment.network.models.ServiceTypeNetwork
import kotlinx.serialization.Serializable

@Serializable
data class ClinicServiceTypeNetwork(
    val title: String,
    val slug: ServiceTypeNetwork? = null
)
