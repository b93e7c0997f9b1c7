package common

import com.valvinex.R

/**
 * String ids of the medical program's search: the "didn't find the service" input dialog and its answer.
 */
object Strings {
    val inputDialogTitle: Int = R.string.med_program_input_dialog_title
    val inputDialogMessage: Int = R.string.med_program_input_dialog_message
    val inputDialogButton: Int = R.string.med_program_input_dialog_button
    val inputSubmitted: Int = R.string.med_program_input_submitted
}
