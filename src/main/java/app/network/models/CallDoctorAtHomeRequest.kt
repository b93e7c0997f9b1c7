/*
 * Request body for calling a doctor at home, with a fixed serial name and the sick_letter property
 * name used as the key.
 */
package app.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.legacyMainScreen.network.models.CallDoctorAtHomeRequest")
data class CallDoctorAtHomeRequest(
	val patient: String,
	val complaints: String,
	val sick_letter: Boolean,
	val address: String,
)
