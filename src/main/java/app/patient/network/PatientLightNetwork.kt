/*
 * Serializable patient summary in which all five fields are required keys and only avatar_color
 * accepts null.
 */
package app.patient.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.patients.network.models.PatientLightNetwork")
data class PatientLightNetwork(
    val uuid: String,
    val first_name: String,
    val last_name: String,
    val full_name: String,
    val avatar_color: String?
)
