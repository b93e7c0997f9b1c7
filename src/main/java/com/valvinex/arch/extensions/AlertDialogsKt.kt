/*
 * Dialog helpers: two set a DialogFragment's style and theme, and the rest show a non-cancelable
 * Material alert. Each alert button dismisses the dialog and then calls the matching callback with
 * a data value. The View and Fragment variants take their Context and forward to showAlertDialog,
 * which forwards to buildAndShowAlertDialog with null data.
 */
package com.valvinex.arch.extensions

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import resources.Strings
import resources.Styles

/**
 * setStyle takes effect only if called before the fragment's dialog is created, typically in
 * onCreate.
 */
fun DialogFragment.setNavigationResultOne() = setStyle(DialogFragment.STYLE_NO_TITLE, Styles.noTitleDialogTheme)

fun DialogFragment.setNavigationResultTwo() = setStyle(DialogFragment.STYLE_NO_FRAME, Styles.noFrameDialogTheme)

fun Context.showAlertDialog(
    title: String? = null,
    message: String,
    positiveText: String? = null,
    negativeText: String? = null,
    positiveCallback: ((Any?) -> Unit)? = null,
    negativeCallback: ((Any?) -> Unit)? = null,
    showNegative: Boolean = true
) {
    buildAndShowAlertDialog(
        title,
        message,
        positiveText,
        negativeText,
        positiveCallback,
        negativeCallback,
        showNegative,
        null
    )
}

fun Context.buildAndShowAlertDialog(
    title: String?,
    message: String,
    positiveText: String?,
    negativeText: String?,
    positiveCallback: ((Any?) -> Unit)?,
    negativeCallback: ((Any?) -> Unit)?,
    showNegative: Boolean,
    data: Any?
) {
    // Cancelable is false, so back presses and outside taps do not close the dialog and a button
    // press is the only way out; with showNegative false, that is the positive button alone.
    MaterialAlertDialogBuilder(this)
        .apply { title?.let { setTitle(it) } }
        .setMessage(message)
        .setCancelable(false)
        .apply {
            // A null label falls back to the shared default string resource.
            setPositiveButton(positiveText ?: getString(Strings.defaultPositiveButton)){ dialog, _ ->
                dialog.dismiss()
                // The dialog is dismissed before the callback runs, and the callback receives data
                // unchanged, which is null when reached through showAlertDialog.
                positiveCallback?.invoke(data)
            }
        }
        .apply {
            if(showNegative) {
                setNegativeButton(negativeText ?: getString(Strings.defaultNegativeButton)){ dialog, _ ->
                    dialog.dismiss()
                    negativeCallback?.invoke(data)
                }
            }
        }.show()
}
fun View.showAlertDialogOnView(
    title: String? = null,
    message: String,
    positiveText: String? = null,
    negativeText: String? = null,
    positiveCallback: ((Any?) -> Unit)? = null,
    negativeCallback: ((Any?) -> Unit)? = null,
    showNegative: Boolean = true,
) {
    context.showAlertDialog(title, message, positiveText, negativeText, positiveCallback, negativeCallback, showNegative)
}


fun Fragment.showAlertDialogOnFragment(
    title: String? = null,
    message: String,
    positiveText: String? = null,
    negativeText: String? = null,
    positiveCallback: ((Any?) -> Unit)? = null,
    negativeCallback: ((Any?) -> Unit)? = null,
    showNegative: Boolean = true,
) {
    requireContext().showAlertDialog(title, message, positiveText, negativeText, positiveCallback, negativeCallback, showNegative)
}
