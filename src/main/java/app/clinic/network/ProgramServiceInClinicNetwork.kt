/*
 * Serializable network model of a service offered in a clinic, carrying only its title.
 */
package app.clinic.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.clinics.network.models.ProgramServiceInClinicNetwork")
data class ProgramServiceInClinicNetwork(
    val title: String,
)
