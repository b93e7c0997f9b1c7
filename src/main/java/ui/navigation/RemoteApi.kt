/*
 * Holds Android string resource ids rather than texts. Each reader turns an id into its text in
 * the current locale when it builds what the screen shows, so changing a wording means changing
 * the string resource, not this object.
 */
package ui.navigation

import com.valvinex.R

/** The franchise texts that the franchise mapper and the badges' view model read. */
object RemoteApi {
    val franchiseTitle = R.string.franchise_title
    val franchiseDescription = R.string.franchise_description
    val franchiseDescriptionNone = R.string.franchise_description_none
    val franchiseNextThreshold = R.string.franchise_next_threshold
    val thresholdExpenseFrom = R.string.threshold_expense_from
    val thresholdExpenseUpTo = R.string.threshold_expense_up_to
    val thresholdExpenseRange = R.string.threshold_expense_range
    val polyclinicTitle = R.string.polyclinic_title
    val stomatologyTitle = R.string.stomatology_title
    val freeServiceTitle = R.string.free_service_title
    val freeServiceMessage = R.string.free_service_message
    val freeServiceCancel = R.string.free_service_cancel
}
