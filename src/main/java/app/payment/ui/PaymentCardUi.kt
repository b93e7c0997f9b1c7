/*
 * Builds display values for a bank card: a masked number, a brand icon, and a recurring-payment
 * rules text with a link. getCardIcon depends on getCardIconResId returning 0 for an unknown
 * brand, which it treats as having no icon.
 */
package app.payment.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import com.valvinex.components.utils.spans.verifiableSpan
import com.valvinex.environment.domain.models.BankCardType

import app.offers.BankCard
import navigation3.CardIconRes
import navigation3.PaymentStringRes
import app.text.spans.formatResourceSpans

/**
 * Passes only the last four characters of number into the format string, so "4111111111111111"
 * supplies "1111". A number shorter than four characters makes substring throw.
 */
fun BankCard.getMaskedCardNumber(context: Context): String =
    context.getString(
        PaymentStringRes.maskedCardNumber,
        number.substring(number.length - 4)
    )

@DrawableRes
fun BankCardType.getCardIconResId(): Int = when (this) {
    BankCardType.AMERICAN_EXPRESS -> CardIconRes.americanExpress
    BankCardType.MAESTRO -> CardIconRes.maestro
    BankCardType.MASTER_CARD -> CardIconRes.masterCard
    BankCardType.MIR -> CardIconRes.mir
    // Zero is the "no icon" value that getCardIcon checks for.
    BankCardType.UNKNOWN -> 0
    BankCardType.VISA -> CardIconRes.visa
}

fun BankCard.getCardIcon(
    resources: Resources,
    theme: Resources.Theme?
): Drawable? {
    val iconResId = cardType.getCardIconResId()
    // Only positive ids reach ResourcesCompat, so an UNKNOWN card gives null rather than a failed
    // resource lookup.
    return if (iconResId > 0) ResourcesCompat.getDrawable(resources, iconResId, theme) else null
}

fun TextView.linkRecurringPaymentRules(
    root: View,
    recurringPaymentRulesUrl: String
) {
    val arg = context.getString(PaymentStringRes.recurringPaymentRulesLink)
    // The link label becomes a span tied to root and the URL, and that span is substituted into
    // the rules string.
    text = resources.formatResourceSpans(
        PaymentStringRes.recurringPaymentRules,
        arg.verifiableSpan(root, recurringPaymentRulesUrl)
    )
    // Without LinkMovementMethod, the TextView would not send taps to the clickable span in its
    // text.
    movementMethod = LinkMovementMethod.getInstance()
}
