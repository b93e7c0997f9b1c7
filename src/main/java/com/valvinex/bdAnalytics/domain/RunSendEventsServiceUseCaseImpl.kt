/*
 * Watches two sources and hands each resulting send task to the background runner: a stored-event
 * count that triggers a limited batch send once it reaches the threshold, and app-state changes
 * that trigger a full send. Both sources are merged into one stream of suspend tasks, so the two
 * kinds of send are dispatched through the same path. Nothing happens until invoke is called.
 */
package com.valvinex.bdAnalytics.domain

import appstate.PlatformAppStateManager
import com.valvinex.base.domain.SuspendRunner
import com.valvinex.base.domain.appState.AppState
import json.DispatchersProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

internal class RunSendEventsServiceUseCaseImpl(
    private val appStateManager: PlatformAppStateManager,
    private val sendAllEvents: Fetcher,
    private val sendEventsBatch: Sampler,
    dispatchersProvider: DispatchersProvider,
    private val runBackgroundJob: SuspendRunner,
    private val persistenceApi: AnalyticsRepository
) : CoroutineScope,
    Callback {

    /**
     * With a SupervisorJob, a failure in one launched child does not cancel the scope.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchersProvider.io()

    override fun invoke() {
        // Each call to invoke starts its own collector.
        launch {
            merge(
                // Send a batch once enough events have piled up
                persistenceApi
                    .observeEvents()
                    .filter { it >= ANALYTICS_AMOUNT_MAX_LIMIT_EVENTS }
                    .debounce(ANALYTICS_DEBOUNCE)
                    .distinctUntilChanged()
                    .map<Long, suspend () -> Unit> {
                        { sendEventsBatch.sample(limit = ANALYTICS_AMOUNT_MAX_LIMIT_EVENTS) }
                    },
                // Send everything whenever the app state changes
                appStateManager
                    .state
                    .map<AppState, suspend () -> Unit> {
                        { sendAllEvents.fetch() }
                    }
            )
                .collect { task ->
                    runBackgroundJob.execute(task as Function1<*, *>)
                }
        }
    }

    companion object {
        /**
         * Quiet period in milliseconds.
         */
        const val ANALYTICS_DEBOUNCE = 5000L
        /**
         * Used both as the count that triggers a batch and as the batch size limit.
         */
        const val ANALYTICS_AMOUNT_MAX_LIMIT_EVENTS = 20
    }
}
