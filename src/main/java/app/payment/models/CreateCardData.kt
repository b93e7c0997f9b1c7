/*
 * Serializable model holding one payment_url string, serialized under that key.
 */
package app.payment.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateCardData(
    val payment_url: String
)
