/*
 * Builds analytics events from form state: logNorveTroEvent wraps the caller's transform in a
 * block, given to the inherited logEventAsync, that reads the state provider's form state and
 * returns the transform's result, which may be null.
 */
package com.valvinex.norveTro.domain

import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.arch.BaseScopedUseCase
import com.valvinex.arch.managers.actions.ActionManager
import com.valvinex.arch.managers.navigator.NavigationEventSource
import kotlinx.coroutines.CoroutineScope
import app.analytics.visit.VisitBaseParams
import com.valvinex.analytics.KmmEventWithParams

class NorveTroAnalyticSenderImpl(
    scope: CoroutineScope,
    analytics: AnalyticsFlowTracker,
    actionsManager: ActionManager,
    coreNavigator: NavigationEventSource,
    private val norveTroStateHolder: NorveTroStateProvider,
) : BaseScopedUseCase(scope, analytics, actionsManager, coreNavigator), NorveTroErrorHandler {

    override fun logNorveTroEvent(eventTransform: suspend (VisitBaseParams) -> KmmEventWithParams?) {
        logEventAsync {
            // The state is read inside the block, so the event uses the state as it is when the
            // block runs.
            val state = norveTroStateHolder.getFormState()
            eventTransform(state)
        }
    }
}
