/*
 * Maps the names the lab-test booking uses to string resource ids, so shared code can ask for
 * texts by key. Several keys point to the same resource, so editing that string's text changes
 * every key that points to it.
 */
package navigation

import com.valvinex.R

/** String ids the lab-test booking (valraNoBooking) reads through StringResources. */
object StringKeys {
    val closeConfirmationTitle = R.string.close_confirmation_title
    val closeConfirmationMessage = R.string.close_confirmation_message
    val closeConfirmationConfirm = R.string.close_confirmation_confirm
    val closeConfirmationCancel = R.string.close_confirmation_cancel
    val addressEntryTitle = R.string.address_entry_title
    val addressEntryQuery = R.string.address_entry_query
    val addressEmpty = R.string.address_empty
    val addressTooLong = R.string.address_too_long
    val continueButton = R.string.continue_button
    val continueButtonProcessing = R.string.continue_files_processing
    val descriptionEmpty = R.string.description_empty
    val descriptionTooLong = R.string.description_too_long
    val contentTitle = R.string.application_sent_title
    val contentMessage = R.string.application_sent_message
    val contentAction = R.string.application_sent_action
    val today = R.string.date_today
    val allDay = R.string.all_day
    val after = R.string.after
    val confirmationTitle = R.string.confirmation_title
    val commentLengthError = R.string.comment_too_long
    val tomorrow = R.string.tomorrow
    /**
     * anyTime and allDay both point to R.string.all_day, so the two always show identical text.
     */
    val anyTime = R.string.all_day
    /**
     * fromTime and after both point to R.string.after.
     */
    val fromTime = R.string.after
    val snackbarActionLabel = R.string.retry
    val researchTitle = R.string.research_title
    /**
     * address and addressEntryTitle point to the same resource.
     */
    val address = R.string.address_entry_title
    val information = R.string.more
    val timeTitle = R.string.time_title
    val noTime = R.string.no_time
    val commentTitle = R.string.comment_title
    val comment = R.string.comment_hint
    val filesTitle = R.string.files_title
    val files = R.string.no_files
    /**
     * submit and sendButton both point to R.string.send.
     */
    val submit = R.string.send
    val sendButton = R.string.send
}
