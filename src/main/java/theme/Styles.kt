package theme

import com.valvinex.R

/**
 * Style ids the code names; LOADER_DIALOG is the theme of the blocking loader dialog.
 */
object Styles {
    val LOADER_DIALOG: Int = R.style.Theme_Valvinex_LoaderDialog
}
