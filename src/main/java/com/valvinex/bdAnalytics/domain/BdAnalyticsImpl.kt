/*
 * Records analytics events and user properties through a repository; each call returns at once
 * while its work runs in a coroutine on the IO dispatcher. Each event gets the user properties
 * stored when its coroutine runs, plus the current time, so a property set just before an event
 * may or may not be attached. Construction also starts the sending service once.
 */
package com.valvinex.bdAnalytics.domain

import app.analytics.Event
import datepicker.DateTimeProvider
import tracking.BdAnalytics
import json.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger2
import kotlin.coroutines.CoroutineContext

class BdAnalyticsImpl(
    private val persistenceApi: AnalyticsRepository,
    runSendEventsService: Callback,
    private val dateTimeProvider: DateTimeProvider,
    dispatchersProvider: DispatchersProvider,
): BdAnalytics, CoroutineScope {

    companion object {
        private val logger = Logger2.withTag("BdAnalyticsImpl")
    }

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope, so later calls can still
     * launch.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchersProvider.io()

    init {
        // Runs on every construction, before any event can be logged.
        runSendEventsService()
    }

    override fun logEvent(name: String, parameters: Map<String, Any?>) {
        launch {
            val newEvent = Event(
                event = name,
                params = parameters,
                // Stored user properties are attached to the event; none when they can't be read
                properties = persistenceApi.getUserProperties().fold(
                    ifLeft = { emptyMap() },
                    ifRight = { it }
                ),
                createdAt = dateTimeProvider.now,
            )
            // A failed save is only logged by event name, and the event is not retried.
            persistenceApi.saveEvent(newEvent).onLeft {
                logger.log("logEvent $name error")
            }
        }
    }

    override fun setUserProperty(name: String, value: String) {
        launch {
            persistenceApi.saveUserProperty(name, value)
        }
    }

    override fun unsetUserProperty(name: String) {
        launch {
            persistenceApi.deleteUserProperty(name)
        }
    }

}
