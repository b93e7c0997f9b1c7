/*
 * Serializable model whose single card_uuid field names the tied card to pay with.
 */
package app.payment.models

import kotlinx.serialization.Serializable

@Serializable
data class BillPaymentWithTiedCardRequest(
    val card_uuid: String
)
