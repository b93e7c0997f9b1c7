/*
 * Forwards analytics calls to MyTrackerAdapter2 and reports the stored user properties as events.
 * Item and property writes go to the AnalyticsDispatcher, and then a coroutine copies the
 * persisted properties into a state flow. A collector started in init turns each snapshot into a
 * UserPropertiesEvent. All coroutines share one SupervisorJob on the default dispatcher.
 */
package com.valvinex.analytics.myTracker.adapters

import com.valvinex.analytics.AnalyticsDispatcher
import com.valvinex.analytics.AnalyticsService
import com.valvinex.analytics.AnalyticsTracker
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.logEvent
import com.valvinex.analytics.myTracker.analytics.UserPropertiesEvent
import com.valvinex.base.domain.Predicate
import persistence.AnalyticsPersistenceApi
import json.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class MyTrackerAdapter(
  private val analytics: MyTrackerAdapter2,
  private val persistenceApi: AnalyticsPersistenceApi,
  private val userPropertiesSaver: AnalyticsDispatcher,
  private val dispatchersProvider: DispatchersProvider,
  private val debugAnalyticsProvider: AnalyticsTracker,
  private val isDevToolsAvailable: Predicate,
) : AnalyticsService, CoroutineScope {

  /**
   * Because of the SupervisorJob, one failing launched coroutine does not cancel the others or the
   * collector.
   */
  override val coroutineContext by lazy { createCoroutineContext() }

  override fun logItems(name: String, values: List<*>) {
    userPropertiesSaver.logItems(name, values)
    sendUserPropertiesSnapshot()
  }

  override fun logProperty(name: String, value: String?) {
    userPropertiesSaver.logProperty(name, value)
    sendUserPropertiesSnapshot()
  }

  override fun logEvent(value: String) = Unit

  override fun logScreen(screen: String) = analytics.trackScreen(screen)

  /**
   * A missing stored ID also counts as different, so the user-specific properties are cleared
   * before the new ID is saved.
   */
  override fun setUserId(value: String) {
    this.launch {
      persistenceApi.run {
        val storedUserId = getData(USER_ID).getOrNull()
        if (storedUserId != value) {
          deleteUserSpecificProperties()
        }

        saveData(USER_ID, value)
        analytics.setUserId(value)
      }
    }
  }

  /**
   * The name, each key and each stringified value are cut to 255 characters. Keys that become
   * equal after cutting keep the last value.
   */
  override fun logEventWithParams(event: KmmEventWithParams) {
    analytics.trackEvent(
      event.eventName.take(GOOGLE_ANALYTICS_MAX_LENGTH),
      event.params.map {
        it.key.take(GOOGLE_ANALYTICS_MAX_LENGTH) to
          it.value.toString().take(GOOGLE_ANALYTICS_MAX_LENGTH)
      }.toMap(),
    )
  }

  override fun setListener(block: (Any?) -> Unit) {
    block(userPropertiesSaver)
    sendUserPropertiesSnapshot()
  }

  private fun createCoroutineContext(): CoroutineContext {
    return SupervisorJob() + dispatchersProvider.defaultDispatcher()
  }

  /**
   * This runs asynchronously. A failed read leaves the flow unchanged.
   */
  private fun sendUserPropertiesSnapshot() {
    this.launch {
      persistenceApi.getUserProperties().onRight {
        userPropertiesFlow.value = it
      }
    }
  }

  /**
   * The flow starts as null, and the collector skips that value. A StateFlow ignores a snapshot
   * equal to its current value, so unchanged properties are not reported again.
   */
  private val userPropertiesFlow = MutableStateFlow<Map<String, Any?>?>(null)

  companion object {
    private const val GOOGLE_ANALYTICS_MAX_LENGTH = 255
    private const val USER_ID = "user_id"
  }

  init {
    // Every stored user properties snapshot is also reported as an event.
    this.launch {
      userPropertiesFlow.filterNotNull().collect { values ->
        val event = UserPropertiesEvent(userProperties = values)
        event.logEvent()
        logEventWithParams(event)

        // This is checked for each snapshot.
        if (isDevToolsAvailable()) {
          debugAnalyticsProvider.logEventWithParams(event)
        }
      }
    }
  }
}
