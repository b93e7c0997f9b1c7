package resources

import com.valvinex.R

/**
 * Dialog themes that go with DialogFragment.STYLE_NO_TITLE and STYLE_NO_FRAME.
 */
object Styles {
    val noTitleDialogTheme: Int = R.style.Theme_Valvinex_Dialog_NoTitle
    val noFrameDialogTheme: Int = R.style.Theme_Valvinex_Dialog_NoFrame
}
