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
    val confirmationTitle = R.string.p23_confirmation_title
    val commentLengthError = R.string.p23_comment_too_long
    val tomorrow = R.string.p23_tomorrow
    val anyTime = R.string.p23_all_day
    val fromTime = R.string.p23_after
    val snackbarActionLabel = R.string.p23_retry
    val researchTitle = R.string.p23_research_title
    val address = R.string.p23_address_entry_title
    val information = R.string.p23_more
    val timeTitle = R.string.p23_time_title
    val noTime = R.string.p23_no_time
    val commentTitle = R.string.p23_comment_title
    val comment = R.string.p23_comment_hint
    val filesTitle = R.string.p23_files_title
    val files = R.string.p23_no_files
    val submit = R.string.p23_send
    val sendButton = R.string.p23_send
}
