/*
 * Serializable Step subtype carrying one URL, identified as "token" when serialized
 * polymorphically.
 */
package auth.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("token")
data class TokenStep(
    val url: String
) : Step()
