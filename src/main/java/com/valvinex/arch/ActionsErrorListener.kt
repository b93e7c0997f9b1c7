/*
 * Forwards error output from the error handling flow to the action manager as snackbar actions:
 * one message, a list of messages, or a string resource id.
 */
package com.valvinex.arch

import androidx.annotation.StringRes
import com.valvinex.arch.managers.actions.ActionManager
import com.valvinex.arch.managers.actions.SnackbarAction
import com.valvinex.arch.managers.actions.SnackbarsAction

class ActionsErrorListener(private val actionsManager: ActionManager) : FlowController.ViewEventHandler {
    override fun showText(errorMessage: String) {
        actionsManager.dispatch(SnackbarAction(message = errorMessage))
    }

    override fun showItems(errorMessages: List<String>) {
        actionsManager.dispatch(SnackbarsAction(errorMessages))
    }

    /**
     * The id is passed as textRes, with message left at its default.
     */
    override fun setCount(@StringRes stringId: Int) {
        actionsManager.dispatch(SnackbarAction(textRes = stringId))
    }
}
