/*
 * Serializable request body with one email field, encoded under the key email.
 */
package app.patient.network

import kotlinx.serialization.Serializable

@Serializable
data class ChangeEmailRequest(
    val email: String,
)
