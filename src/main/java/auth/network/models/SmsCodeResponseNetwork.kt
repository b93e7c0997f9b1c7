/*
 * Decodes the SMS-code reply, also carrying the error fields inherited from BaseErrorResponse.
 */
package auth.network.models

import com.valvinex.BaseErrorResponse
import kotlinx.serialization.Serializable

/**
 * Absent keys default to null data and retry_after 60.
 */
@Serializable
data class SmsCodeResponseNetwork(
    val data: SmsCodeDataNetwork? = null,
    val retry_after: Long = 60
) : BaseErrorResponse()
