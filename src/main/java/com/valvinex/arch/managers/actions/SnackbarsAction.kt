/*
 * On click, shows one snackbar per message, in list order, anchored to the clicked view; a null
 * view shows nothing.
 */
package com.valvinex.arch.managers.actions

import android.view.View
import com.valvinex.uiComponents.utils.snackbar.SnackbarHelper

internal data class SnackbarsAction(val messages: List<String>) : ClickAction() {
    override fun onClick(view: View?) {
        super.onClick(view)
        view?.also {
            messages.forEach { message ->
                SnackbarHelper.show(view = view, s = message)
            }
        }
    }
}
