/*
 * Exposes remote feature flags backed by a SettingsStore and keeps them refreshed. Building an
 * instance registers a listener that reloads the store on each config update, then starts an
 * initial fetch-and-load whose Boolean outcome is kept in reloadJob. forceReload replaces
 * reloadJob with a new fetch, and awaitReload reports the outcome of whichever job is current.
 * Each flag property is delegated to RemoteConfigDelegate with its KClass and the store. Success
 * and failure of each load are reported to analytics.
 */
package com.valvinex.featureFlags.domain

import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.UserProperties
import app.clipboard.SettingsStore
import json.DispatchersProvider
import app.analytics.events2.RemoteConfigActivate
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import logging.Logger

class RemoteConfigImpl(
    private val remoteConfig: SettingsStore,
    dispatchersProvider: DispatchersProvider,
    private val analytics: AnalyticsFlowTracker,
) : FeatureFlags, CoroutineScope {

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the scope and its sibling
     * reloads. This must be declared before the init block and reloadJob, because their launch and
     * async calls read coroutineContext, which returns this field.
     */
    private val scopeContext: CoroutineContext = SupervisorJob() + dispatchersProvider.defaultDispatcher()

    init {
        // The first callback loads the store in this class's scope on each config update. The
        // second callback only logs an analytics error and does not retry.
        remoteConfig.addOnConfigUpdateListener(
            { launch { activate() } },
            { logError("ConfigUpdate: Error listening for config updates") },
        )
    }

    /** последняя запущенная загрузка конфига, её результат отдаёт awaitReload() **/
    private var reloadJob: Deferred<Boolean> = async { fetchAndActivate(minimumFetchInterval = 0) }

    /**
     * Implementing CoroutineScope with this context ties the listener work and the initial fetch
     * to scopeContext rather than to any caller's scope.
     */
    override val coroutineContext: CoroutineContext
        get() = scopeContext

    /**
     * Loads the store without fetching first. Any exception is caught and logged, so a failed
     * update never reaches the listener's coroutine.
     */
    private suspend fun activate() {
        runCatching {
            remoteConfig.load()
        }.onSuccess {
            analytics.logItems(UserProperties.UserSpecific.FEATURE_FLAGS.value, remoteConfig.keys)
            logEvent("ConfigUpdate: Success remote config activate")
        }.onFailure {
            logError("ConfigUpdate: Error remote config activate")
            Logger.error("ConfigUpdate: Error remote config activate", it)
        }
    }

    /**
     * Returns true only if both fetchSince and load finish within 10 seconds. A timeout or any
     * thrown error is caught by runCatching, logged to analytics and Logger, and yields false
     * instead of throwing.
     */
    private suspend fun fetchAndActivate(minimumFetchInterval: Long): Boolean {
        return runCatching {
            withTimeout(10.seconds) {
                remoteConfig.fetchSince(minimumFetchInterval)
                remoteConfig.load()
            }
        }.fold(
            onSuccess = {
                analytics.logItems(UserProperties.UserSpecific.FEATURE_FLAGS.value, remoteConfig.keys)
                logEvent("fetchAndActivate: Success remote config activate")
                true
            },
            onFailure = {
                logError("fetchAndActivate: Error remote config activate")
                Logger.error("fetchAndActivate: Error remote config activate", it)
                false
            },
        )
    }

    /**
     * Sends the message without the flags, unlike logEvent, which also attaches
     * remoteConfig.flags.
     */
    private fun logError(failedMsg: String) {
        analytics.logEventWithParams(RemoteConfigActivate(failedMsg))
    }

    private fun logEvent(configState: String) {
        analytics.logEventWithParams(RemoteConfigActivate(configState, remoteConfig.flags))
    }

    override val isCertActivationRegAvailable: Boolean by RemoteConfigDelegate<Boolean>(Boolean::class, remoteConfig)

    override val minimalSupportedVersionCode: Long by RemoteConfigDelegate<Long>(Long::class, remoteConfig)

    override val lockEnableDelaySec: Long by RemoteConfigDelegate<Long>(Long::class, remoteConfig)

    override val bankCardFullScreenPromo: Boolean by RemoteConfigDelegate<Boolean>(Boolean::class, remoteConfig)

    override val mustUpdate: Boolean by RemoteConfigDelegate<Boolean>(Boolean::class, remoteConfig)

    override val useYandexMaps: Boolean by RemoteConfigDelegate<Boolean>(Boolean::class, remoteConfig)

    private val disableMaps: Boolean by RemoteConfigDelegate<Boolean>(Boolean::class, remoteConfig)

    private val useAppleMaps: Boolean by RemoteConfigDelegate<Boolean>(Boolean::class, remoteConfig)

    override val dmsConstructorList: Boolean by RemoteConfigDelegate<Boolean>(Boolean::class, remoteConfig)

    override val isAmplitudeNetworkError: Boolean by RemoteConfigDelegate<Boolean>(Boolean::class, remoteConfig)

    override val appRater: Boolean by RemoteConfigDelegate<Boolean>(Boolean::class, remoteConfig)

    /**
     * A class literal cannot carry type arguments, so List::class is cast to KClass<List<String>>
     * to give the delegate the declared element type.
     */
    override val dateTimeIntervaName: List<String> by RemoteConfigDelegate(List::class as KClass<List<String>>, remoteConfig)

    override val excludedClinicRatingClustersFromSlotsFilter: String by RemoteConfigDelegate<String>(String::class, remoteConfig)

    override val excludedClinicRatingClustersFromSlots: String by RemoteConfigDelegate<String>(String::class, remoteConfig)

    override val promoBanner: Boolean by RemoteConfigDelegate<Boolean>(Boolean::class, remoteConfig)

    override val promoBannerTracking: Boolean by RemoteConfigDelegate<Boolean>(Boolean::class, remoteConfig)

    override val deeplinkDomainWhiteList: String by RemoteConfigDelegate<String>(String::class, remoteConfig)

    override val chatTopic2: Boolean by RemoteConfigDelegate<Boolean>(Boolean::class, remoteConfig)

    override val isCallClinicEnabled: Boolean by RemoteConfigDelegate<Boolean>(Boolean::class, remoteConfig)

    override val patientsEnabled: Boolean by RemoteConfigDelegate<Boolean>(Boolean::class, remoteConfig)

    override val isNewUiEnabled: Boolean by RemoteConfigDelegate<Boolean>(Boolean::class, remoteConfig)

    override val isSearchEnabled: Boolean by RemoteConfigDelegate<Boolean>(Boolean::class, remoteConfig)

    override val shouldAskPatientHasValviNexPolicy: Boolean by RemoteConfigDelegate<Boolean>(Boolean::class, remoteConfig)

    /**
     * coroutineScope waits for its async child, so this suspends until the new fetch finishes.
     * reloadJob is reassigned first, so a concurrent awaitReload waits on the new job.
     */
    override suspend fun forceReload() {
        coroutineScope {
            reloadJob = async { fetchAndActivate(0) }
        }
    }

    /**
     * Returns the result of the latest reload: the one started at construction, or the one started
     * by the last forceReload.
     */
    override suspend fun awaitReload(): Boolean {
        return reloadJob.await()
    }
}
