/*
 * Carries a verification URL and a retry delay; the delay defaults to 60 when absent.
 */
package auth.network.models

import kotlinx.serialization.Serializable

@Serializable
data class SmsCodeDataNetwork(
    val verify_url: String,
    val retry_after: Long = 60
)
