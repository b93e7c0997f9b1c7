/*
 * Implements that contract with two private mutable flows exposed read-only. Subclasses fill in
 * the content through setState and open the dialog with show. Each button callback logs its
 * analytics event before hiding, while an outside dismissal hides without logging.
 */
package com.valvinex.uiComponents.compose.dialogs.alert

import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.CloseCancellationButtonClick
import com.valvinex.analytics.CloseConfirmationButtonClick
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class BaseAlertDialogViewModel(
    private val analytics: AnalyticsFlowTracker,
) : AlertDialogViewModel() {

    private val visibilityFlow = MutableStateFlow(false)
    /**
     * Starts as Initial so nothing renders until a subclass supplies Data.
     */
    private val stateFlow = MutableStateFlow<State>(State.Initial)

    override val visible: StateFlow<Boolean> = visibilityFlow.asStateFlow()
    override val state = stateFlow.asStateFlow()

    override fun onConfirmClick() {
        analytics.logEventWithParams(CloseConfirmationButtonClick)
        hide()
    }

    override fun onDismiss() {
        hide()
    }

    override fun onDismissClick() {
        analytics.logEventWithParams(CloseCancellationButtonClick)
        hide()
    }

    /**
     * Only visibility changes here; the last Data stays in place for the next show.
     */
    open fun hide() {
        visibilityFlow.value = false
    }

    open fun show() {
        visibilityFlow.value = true
    }

    protected fun setState(state: State) {
        stateFlow.value = state
    }
}
