package ui.navigation

import com.valvinex.R

/** The franchise texts that the franchise mapper and the badges' view model read. */
object RemoteApi {
    val franchiseTitle = R.string.p23_franchise_title
    val franchiseDescription = R.string.p23_franchise_description
    val franchiseDescriptionNone = R.string.p23_franchise_description_none
    val franchiseNextThreshold = R.string.p23_franchise_next_threshold
    val thresholdExpenseFrom = R.string.p23_threshold_expense_from
    val thresholdExpenseUpTo = R.string.p23_threshold_expense_up_to
    val thresholdExpenseRange = R.string.p23_threshold_expense_range
    val polyclinicTitle = R.string.p23_polyclinic_title
    val stomatologyTitle = R.string.p23_stomatology_title
    val freeServiceTitle = R.string.p23_free_service_title
    val freeServiceMessage = R.string.p23_free_service_message
    val freeServiceCancel = R.string.p23_free_service_cancel
}
