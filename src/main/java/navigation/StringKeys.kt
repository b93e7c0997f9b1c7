package navigation

import com.valvinex.R

/** String ids the lab-test booking (valraNoBooking) reads through StringResources. */
object StringKeys {
    val closeConfirmationTitle = R.string.p23_close_confirmation_title
    val closeConfirmationMessage = R.string.p23_close_confirmation_message
    val closeConfirmationConfirm = R.string.p23_close_confirmation_confirm
    val closeConfirmationCancel = R.string.p23_close_confirmation_cancel
}
