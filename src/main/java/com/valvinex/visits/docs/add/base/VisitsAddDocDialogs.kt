/*
 * Shows a yes/no alert built from string resources and hands the tapped button's label to the
 * matching callback.
 */
package com.valvinex.visits.docs.add.base

import android.content.Context
import com.valvinex.arch.extensions.showAlertDialog
import visits.R

internal fun Context.showConfirmDialog(
    yes: (String) -> Unit,
    no: (String) -> Unit
) {
    // Labels are resolved once, so the text shown on each button is the same string passed to yes
    // or no.
    val yesText = getString(R.string.docs_common_yes)
    val noText = getString(R.string.docs_common_no)

    showAlertDialog(
        title = getString(R.string.docs_common_are_you_sure),
        message = getString(R.string.docs_common_back_not_applied),
        positiveText = yesText,
        negativeText = noText,
        positiveCallback = { _ -> yes(yesText) },
        negativeCallback = { _ -> no(noText) }
    )
}
