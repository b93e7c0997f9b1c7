/*
 * Collects the resource ids of the bank-card payment screens: card-scheme icons, the link and
 * success images, the texts of the link, remove and success dialogs, and the destination that the
 * success screen pops back to.
 */
package navigation3

import com.valvinex.R

/** The bank-card icons the payment screens and dialogs show. */
object CardIconRes {
    /**
     * The first two icons belong to no card scheme; each of the rest is one card scheme's logo.
     */
    val linkCard = R.drawable.ic_link_card
    val successImage = R.drawable.ic_card_success
    val americanExpress = R.drawable.ic_card_american_express
    val maestro = R.drawable.ic_card_maestro
    val masterCard = R.drawable.ic_card_master_card
    val mir = R.drawable.ic_card_mir
    val visa = R.drawable.ic_card_visa
}

/** The texts of the payment screens and dialogs. */
object PaymentStringRes {
    /**
     * Each dialog has four strings: title, message, confirm and cancel.
     */
    val linkCardTitle = R.string.link_card_title
    val linkCardMessage = R.string.link_card_message
    val linkCardConfirm = R.string.link_card_confirm
    val linkCardCancel = R.string.link_card_cancel
    val maskedCardNumber = R.string.masked_card_number
    val bankCardsTitle = R.string.bank_cards_title
    val noCardNumber = R.string.no_card_number
    val recurringPaymentRulesLink = R.string.recurring_payment_rules_link
    val recurringPaymentRules = R.string.recurring_payment_rules
    val removeCardTitle = R.string.remove_card_title
    val removeCardMessage = R.string.remove_card_message
    val removeCardConfirm = R.string.remove_card_confirm
    val removeCardCancel = R.string.remove_card_cancel
    val successTitle = R.string.card_success_title
    val successMessage = R.string.card_success_message
    val successButton = R.string.card_success_button
}

/** Where the card-linking success screen returns to. */
object PaymentNavigation {
    /**
     * This is a destination id in the navigation graph, so popping up to it leaves the bank cards
     * screen on top.
     */
    val popUpDestination = R.id.bankCardFragment
}
