/*
 * Builds a description of a price's surcharge and cancellation terms, with either part alone or
 * both joined. When neither is set, the result is an empty string.
 */
package com.valvinex.visits.domain

import com.valvinex.utils.extensions.formatCurrency
import kotlin.math.ceil
import app.file.metadata.FileMetadata
import app.booking.slots.PriceInfo
import resources.Plurals
import resources.StringRes

class GetSurchargeDescriptionImpl(
    private val platformManager: FileMetadata
) : VisitTitleFormatter {
    override fun format(price: PriceInfo): String {

        val surchargeLabel = price.surcharge?.value?.let {
            // Rounds up before formatting, so a surcharge of 149.2 is shown as 150.
            val formattedPrice = ceil(it).formatCurrency()
            platformManager.getString(StringRes.surcharge_amount, formattedPrice)
        }
        val cancellationTypeLabel = price.cancellation?.value?.let {
            // Falls back to 6 days when no fine start is given
            val days = price.cancellation?.finedFrom ?: 6
            platformManager.getQuantityString(Plurals.cancellation_days, days, days)
        }

        return with(StringBuilder()) {
            surchargeLabel?.let { append(it) }
            // After a surcharge label, the cancellation text is wrapped in a suffix string, with
            // its first letter lowercased so it reads as a continuation.
            cancellationTypeLabel?.let { label ->
                if (surchargeLabel != null) {
                    append(
                        platformManager.getString(
                            StringRes.cancellation_suffix,
                            label.first().lowercase() + label.drop(1))

                    )
                } else {
                    append(label)
                }

            }
            toString()
        }
    }

    companion object
}
