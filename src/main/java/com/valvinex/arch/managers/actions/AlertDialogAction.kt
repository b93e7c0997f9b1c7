/*
 * Describes an alert dialog as an action. show builds it on the given context and routes each
 * button press, with data, to the NavigationFlows handler registered under handlerId.
 */
package com.valvinex.arch.managers.actions

import android.content.Context
import com.valvinex.arch.extensions.buildAndShowAlertDialog
import com.valvinex.arch.managers.handlers.HandlerManagerImpl
import com.valvinex.arch.managers.navigator.NavigationFlows
import com.valvinex.base.domain.actions.ToggleAction

data class AlertDialogAction(
    val handlerId: String,
    val title: String? = null,
    val message: String,
    val yesButtonText: String? = null,
    val noButtonText: String? = null,
    val showNoButton: Boolean = true,
    val data: Any? = null
): ToggleAction() {

    fun show(context: Context, handlers: HandlerManagerImpl) {
        enabled = true
        // When peekHandler returns null, the buttons only dismiss the dialog. Otherwise the yes
        // button calls secondaryFlow and the no button calls primaryFlow.
        val callback = handlers.peekHandler(handlerId) as NavigationFlows?
        context.buildAndShowAlertDialog(
            title = title,
            message = message,
            positiveText = yesButtonText,
            negativeText = noButtonText,
            positiveCallback = { result ->
                callback?.secondaryFlow?.invoke(result)
            },
            negativeCallback = { result ->
                callback?.primaryFlow?.invoke(result)
            },
            showNegative = showNoButton,
            data = data
        )
    }
}
