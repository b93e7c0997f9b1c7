/*
 * Error response that adds an optional retry_after integer to BaseErrorResponse's fields.
 */
package auth.network.models

import com.valvinex.BaseErrorResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * retry_after defaults to null, so bodies that lack that key still decode.
 */
@Serializable
@SerialName("com.valvinex.auth.network.models.ChallengeErrorResponse")
internal data class ChallengeErrorResponse(
    val retry_after: Int? = null
) : BaseErrorResponse()
