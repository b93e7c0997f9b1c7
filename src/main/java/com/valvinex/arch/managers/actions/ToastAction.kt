/*
 * On click, shows a long toast with the literal message or, if it is null, the string resource's
 * text.
 */
package com.valvinex.arch.managers.actions

import android.view.View
import android.widget.Toast

data class ToastAction(val textRes: Int = 0, val message: String? = null) : ClickAction() {
    override fun onClick(view: View?) {
        super.onClick(view)
        view
            ?.takeIf {
                // A textRes of 0 counts as unset, so the default constructor never shows a toast.
                message != null || textRes > 0
            }
            ?.let {
                val text = message ?: view.context.getString(textRes)
                Toast.makeText(view.context, text, Toast.LENGTH_LONG).show()
            }
    }
}
