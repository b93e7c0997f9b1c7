package navigation

import com.valvinex.R

/** String ids the lab-test booking (valraNoBooking) reads through StringResources. */
object StringKeys {
    val closeConfirmationTitle = R.string.p23_close_confirmation_title
    val closeConfirmationMessage = R.string.p23_close_confirmation_message
    val closeConfirmationConfirm = R.string.p23_close_confirmation_confirm
    val closeConfirmationCancel = R.string.p23_close_confirmation_cancel
    val addressEntryTitle = R.string.p23_address_entry_title
    val addressEntryQuery = R.string.p23_address_entry_query
    val addressEmpty = R.string.p23_address_empty
    val addressTooLong = R.string.p23_address_too_long
    val continueButton = R.string.continue_button
    val continueButtonProcessing = R.string.p23_continue_files_processing
    val descriptionEmpty = R.string.p23_description_empty
    val descriptionTooLong = R.string.p23_description_too_long
    val contentTitle = R.string.p23_application_sent_title
    val contentMessage = R.string.p23_application_sent_message
    val contentAction = R.string.p23_application_sent_action
    val today = R.string.date_today
    val allDay = R.string.p23_all_day
    val after = R.string.p23_after
}
