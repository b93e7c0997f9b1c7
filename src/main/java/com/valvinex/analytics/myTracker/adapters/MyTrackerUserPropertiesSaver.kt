package com.valvinex.analytics.myTracker.adapters

import com.valvinex.analytics.AnalyticsDispatcher
import com.valvinex.analytics.UserProperties
import json.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import persistence.AnalyticsPersistenceApi
import kotlin.coroutines.CoroutineContext

/**
 * Выделили в отдельный adapter т.к. user properties хранятся в базе.
 * Значение null удаляет свойство из базы.
 */
internal class MyTrackerUserPropertiesSaver(
    private val persistenceApi: AnalyticsPersistenceApi,
    private val dispatchersProvider: DispatchersProvider,
) : AnalyticsDispatcher, CoroutineScope {

    /**
     * SupervisorJob keeps one failed write from cancelling this scope, so later property writes
     * still launch.
     */
    override val coroutineContext: CoroutineContext by lazy { SupervisorJob() + dispatchersProvider.io() }

    override fun logProperty(name: String, value: String?) {
        // Starts undispatched: the write runs on the caller's thread before this returns, so a
        // snapshot read after the call holds the value.
        launch(start = CoroutineStart.UNDISPATCHED) {
            // The flag is true only when the name equals the value of a UserSpecific entry.
            val isUserSpecificProperty = UserProperties.UserSpecific.entries.any { it.value == name }
            if (value != null) {
                persistenceApi.saveUserProperty(name, value, isUserSpecificProperty)
            } else {
                persistenceApi.deleteUserProperty(name)
            }
        }
    }

    override fun logItems(name: String, values: List<*>) {
        // An empty list stores an empty string and does not delete the property. The list ["a",
        // "b"] is stored as "a,b".
        logProperty(name, values.joinToString(","))
    }
}
