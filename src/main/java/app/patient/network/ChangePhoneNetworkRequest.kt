/*
 * Serializable request body with one phone field, encoded under the key phone.
 */
package app.patient.network

import kotlinx.serialization.Serializable

@Serializable
data class ChangePhoneNetworkRequest(
    val phone: String,
)
