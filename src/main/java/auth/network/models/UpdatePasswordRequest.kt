/*
 * Serializable request carrying a single password string, written under the key password.
 */
package auth.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.auth.network.models.UpdatePasswordRequest")
data class UpdatePasswordRequest(val password: String)
