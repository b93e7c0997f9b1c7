/*
 * Request body carrying a patient's name, birth date and consent flag.
 */
package auth.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property names serve as the JSON keys, and only middle_name may be null.
 */
@Serializable
@SerialName("com.valvinex.auth.network.models.RegisterPatientRequest")
data class RegisterPatientRequest(
    val first_name: String,
    val last_name: String,
    val middle_name: String?,
    val birth_date: String,
    val consent: Boolean
)
