/*
 * Handles closing the NorveTro flow. invoke logs a close click and shows a confirmation alert,
 * whose button handlers are registered once at construction under CLOSE_DIALOG_KEY and routed to
 * onCloseDialog. Confirming, or calling onClose directly, resets the flow: an exit action to the
 * pop-up destination goes to the navigator, then the flow with the id last given to onNavigate is
 * closed. flowId is the only mutable state, so onNavigate must run first for back or reset to
 * close anything.
 */
package com.valvinex.norveTro.domain

import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.CloseButtonClick
import com.valvinex.analytics.CloseCancellationButtonClick
import com.valvinex.analytics.CloseConfirmationButtonClick
import com.valvinex.arch.BaseScopedUseCase
import com.valvinex.arch.managers.actions.ActionManager
import com.valvinex.arch.managers.actions.ExitScreenActionTo
import block.Block
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.arch.managers.navigator.NavigationFlows
import kotlinx.coroutines.CoroutineScope
import app.file.metadata.FileMetadata
import norvetro.navigation.NorveTroNavIds
import norvetro.navigation.VisitStringRes
import app.events3.StringProvider

class NorveTroFlowUseCase(
    scope: CoroutineScope,
    dialogHandler: DialogManager,
    coreNavigator: NavigationEventSource,
    private val platformManager: FileMetadata,
    analytics: AnalyticsFlowTracker,
    private val norveTroFlowManager: StringProvider,
    actionsManager: ActionManager,
) : BaseScopedUseCase(
    analytics = analytics,
    scope = scope,
    coreNavigator = coreNavigator,
    actionsManager = actionsManager,
), NorveTroNavigator2 {
    /**
     * Stays null until onNavigate is called; while it is null, onBack closes nothing.
     */
    private var flowId: String? = null

    private fun resetFlow() {
        // The exit action is sent before onBack closes the tracked flow.
        coreNavigator.subscribe(ExitScreenActionTo(NorveTroNavIds.popUpDestination, true))
        onBack()
    }

    /**
     * Cancelling only logs the event and leaves the flow open.
     */
    private fun onCloseDialog(confirmed: Boolean) {
        if (confirmed) {
            logEvent(CloseConfirmationButtonClick)
            resetFlow()
        } else {
            logEvent(CloseCancellationButtonClick)
        }
    }

    /**
     * Nothing is closed if no id is stored or if flows() has no flow with that id.
     */
    override fun onBack() {
        (flowId?.let { id -> norveTroFlowManager.flows().find(id) })?.close()
    }

    override fun onNavigate(flowId: String?) {
        this.flowId = flowId
    }

    override operator fun invoke() {
        logEvent(CloseButtonClick)
        // The no button continues the flow and the yes button dismisses it, matching the cancel
        // and confirm handlers registered in init.
        alertDialog(
            handlerId = CLOSE_DIALOG_KEY,
            title = platformManager.getString(VisitStringRes.closeDialogTitle),
            message = platformManager.getString(VisitStringRes.closeDialogSubtitle),
            noButtonText = platformManager.getString(VisitStringRes.closeDialogContinue),
            yesButtonText = platformManager.getString(VisitStringRes.closeDialogDismiss),
        )
    }

    override fun onClose() {
        resetFlow()
    }

    init {
        // Registered in init, so the handlers exist before invoke can show the dialog; the
        // registration is tied to the given scope.
        dialogHandler.alertHandler.register(
            CLOSE_DIALOG_KEY,
            object : NavigationFlows {
                // The primary flow is cancellation and the secondary flow is confirmation.
                override fun getPrimaryFlow() = Block { onCloseDialog(confirmed = false) }

                override fun getSecondaryFlow() = Block { onCloseDialog(confirmed = true) }
            },
            scope,
        )
    }

    companion object {
        /**
         * Uses the simple class name, or the full Java name if that is null, plus ".close_dialog",
         * so every instance uses the same key.
         */
        private val CLOSE_DIALOG_KEY =
            "${NorveTroFlowUseCase::class.simpleName ?: NorveTroFlowUseCase::class.java.name}" +
                ".close_dialog"
    }
}
