/*
 * Holds five endpoint URLs for login, patient verification, SMS code, verification and setting a
 * password.
 */
package auth.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is non-null with no default, so decoding fails if any URL is missing.
 */
@Serializable
@SerialName("com.valvinex.auth.network.models.SessionDataNetwork")
data class SessionDataNetwork(
    val login_url: String,
    val patient_verify_url: String,
    val smscode_url: String,
    val verify_url: String,
    val set_password_url: String
)
