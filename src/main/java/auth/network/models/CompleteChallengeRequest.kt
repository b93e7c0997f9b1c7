/*
 * Module-internal serializable request body that carries a single code string.
 */
package auth.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.auth.network.models.CompleteChallengeRequest")
internal data class CompleteChallengeRequest(
    val code: String
)
