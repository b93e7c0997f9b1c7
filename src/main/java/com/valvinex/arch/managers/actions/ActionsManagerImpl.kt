/*
 * Collects UI actions in one shared flow; handle turns a message into a SnackbarAction and
 * dispatches it.
 */
package com.valvinex.arch.managers.actions

import com.valvinex.arch.managers.navigator.UrlHandler
import com.valvinex.base.domain.actions.ToggleAction
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ActionsManagerImpl: ActionManager, UrlHandler {

    /**
     * Replay of one hands the latest action to each new collector.
     */
    private val actionsFlow = MutableSharedFlow<ToggleAction>(1)

    override fun getActions(): MutableSharedFlow<ToggleAction> = actionsFlow

    override fun handle(message: String) {
        dispatch(action = SnackbarAction(message = message))
    }

    override fun dispatch(action: ToggleAction) {
        actions.tryEmit(action)
    }
}
