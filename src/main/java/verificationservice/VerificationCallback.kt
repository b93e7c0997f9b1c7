package verificationservice

import com.valvinex.ApiResult
import consent.ConsentDocuments

/**
 * What the verification screen calls back on the screen that started it.
 */
interface VerificationCallback {
    /** Checks [code] at the verify [url]. */
    suspend fun verify(url: String, code: String): ApiResult<*>

    fun onVerificationSuccess()

    fun onVerificationError(errorMessage: String)

    fun onResendClick()

    /** The consent documents the verification screen shows; null when the screen loads them. */
    fun getUser(): ConsentDocuments? = null
}
