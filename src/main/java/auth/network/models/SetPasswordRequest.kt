/*
 * Request body with a password and optional trailing passport symbols.
 */
package auth.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only passport_last_symbols may be null, and password is required.
 */
@Serializable
@SerialName("com.valvinex.auth.network.models.SetPasswordRequest")
data class SetPasswordRequest(
    val password: String,
    val passport_last_symbols: String?
)
