/*
 * Describes one bank card with its type and end date, plus separate stored flags for deactivation
 * and expiry.
 */
package app.offers

import kotlinx.datetime.Instant
import com.valvinex.environment.domain.models.BankCardType

data class BankCard(
    val uuid: String,
    val url: String,
    val number: String,
    val cardType: BankCardType,
    val isDeactivated: Boolean,
    val endDate: Instant,
    val isExpired: Boolean
)
