/*
 * Base for use cases that run in a caller-supplied coroutine scope and need to show alert dialogs
 * or log analytics. Dialogs are dispatched straight to the action manager, while events are logged
 * inside coroutines launched in that scope.
 */
package com.valvinex.arch

import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.arch.managers.actions.ActionManager
import com.valvinex.arch.managers.actions.AlertDialogAction
import com.valvinex.arch.managers.navigator.NavigationEventSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseScopedUseCase(
    protected val scope: CoroutineScope,
    protected val analytics: AnalyticsFlowTracker,
    private val actionsManager: ActionManager,
    protected val coreNavigator: NavigationEventSource
) {

    protected fun alertDialog(
        handlerId: String,
        title: String? = null,
        message: String,
        yesButtonText: String? = null,
        noButtonText: String? = null,
        showNoButton: Boolean = true,
        data: Any? = null,
    ) {
        actionsManager.dispatch(AlertDialogAction(handlerId, title, message, yesButtonText, noButtonText, showNoButton, data))
    }

    /**
     * Wraps the already built event in a provider so both logging paths share the same launch.
     */
    protected fun logEvent(event: KmmEventWithParams) {
        logEventAsync { event }
    }

    /**
     * The call returns before the provider runs, because the provider runs in a coroutine launched
     * on scope. A null result from the provider skips logging.
     */
    protected fun logEventAsync(eventProvider: suspend () -> KmmEventWithParams?) {
        scope.launch {
            eventProvider()?.let {
                analytics.logEventWithParams(it)
            }
        }
    }
}
