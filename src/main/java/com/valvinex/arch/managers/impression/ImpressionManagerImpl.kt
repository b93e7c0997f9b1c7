/*
 * Decides when to fetch an impression and what to do with it, based on login state, a refreshing
 * flag, the lock screen state and the appRater feature flag. While logged in, three coroutines
 * run: one saves a timestamp on every in-memory impression emission, one loads an impression once
 * the gate is open and the cooldown has passed, and one opens the navigator's search when the gate
 * is open and the stored impression's trigger is APP_RATER. The in-memory impression flow and the
 * prefs timestamp are the shared state. Logging out and setStatus both clear the stored
 * impression.
 */
package com.valvinex.arch.managers.impression

import app.file.metadata.FileMetadata
import app.offers.Impression
import app.prefs.KeyValueStore
import com.valvinex.arch.api.DataRequestBuilder
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.arch.repository.RepositoryFlowProvider
import com.valvinex.arch.repository.impression.ImpressionRepository
import com.valvinex.environment.domain.ConfigStore
import com.valvinex.environment.domain.models.ImpressionTrigger
import com.valvinex.environment.network.AccountRemoteApi
import com.valvinex.environment.network.models.AnswerStatusNetwork
import com.valvinex.environment.network.models.ImpressionStatusNetwork
import com.valvinex.environment.network.models.ImpressionStatusResultNetwork
import com.valvinex.featureFlags.domain.FeatureFlags
import com.valvinex.lockScreen.domain.LockStateSource
import java.util.concurrent.TimeUnit
import json.DispatchersProvider
import json.LocalPrefs
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.serializer

class ImpressionManagerImpl(
    private val impressionInMemoryApi: RepositoryFlowProvider<Impression?>,
    private val npsRepository: ImpressionRepository,
    private val bffApi: AccountRemoteApi,
    private val resourcesInMemoryApi: ConfigStore,
    private val prefs: LocalPrefs,
    private val platformEnvironmentPersistenceApi: KeyValueStore,
    private val platformManager: FileMetadata,
    private val navigator: AppNavigator,
    private val config: FeatureFlags,
    loginManager: LoginManager,
    lockScreenManager: LockStateSource,
    dispatchersProvider: DispatchersProvider
) : ImpressionListener, CoroutineScope {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others; all work runs on
     * the io dispatcher.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob().plus(dispatchersProvider.io())
    /**
     * Because this is a MutableStateFlow, setting it to its current value emits nothing, so
     * repeated setRefreshing(true) calls do not re-trigger a load.
     */
    private val needHandleImpressionState = MutableStateFlow(false)

    /**
     * A null lock state counts as unlocked, since only an explicit true blocks.
     */
    private val needHandleImpressionFlow = combine(
        needHandleImpressionState, lockScreenManager.stateFlow
    ) { refreshing, locked -> refreshing && locked != true && config.appRater }
    /**
     * The cooldown is checked only when the gate emits, not again as time passes, so a gate that
     * stays true after a too-early check loads nothing until it changes.
     */
    private val shouldShowImpressionFlow = needHandleImpressionFlow.map {
        it && isCooldownExpired()
    }

    /**
     * The inner launches are children of the outer launch, not of the collectLatest block, so a
     * new login state does not cancel them.
     */
    init {
        launch {
            loginManager.state.collectLatest { isLoggedIn ->
                if (isLoggedIn) {
                    launch {
                        // save last show impression time when updated
                        impressionInMemoryApi.observe().collectLatest {
                            // Runs for every emitted value, including null after a clear, so
                            // clearing also resets the cooldown start.
                            saveLastShownTime()
                        }
                    }
                    launch {
                        // load impression if impression intent and cooldown completed are true
                        shouldShowImpressionFlow.collectLatest { shouldLoadImpression ->
                            if (shouldLoadImpression) {
                                loadImpression()
                            }
                        }
                    }
                    launch {
                        // open app rater is trigger is app rater and impression intent is active
                        combine(needHandleImpressionFlow, impressionInMemoryApi.observe()) { needHandle, impression ->
                            needHandle to impression
                        }
                            .collectLatest { (needHandle, impression) ->
                                if (needHandle) {
                                    openAppRaterIfNeeded(impression)
                                }
                            }
                    }
                } else {
                    // Clears any held impression on logout so no stale one is reported or acted
                    // on.
                    impressionInMemoryApi.observe().value = null
                }
            }
        }
    }

    /**
     * Integer minutes truncate and the test is strict: a gap of 360,000 ms is 6 minutes and
     * passes, while 359,999 ms is 5 minutes and fails.
     */
    private fun isCooldownExpired(): Boolean {
        // if last showing impression was > 5 minutes ago
        return (TimeUnit.MILLISECONDS.toMinutes(platformManager.timestamp - prefs.lastLoadedImpressionTimestamp) > 5)
    }

    private fun openAppRaterIfNeeded(currentImpression: Impression?) {
        if (currentImpression?.trigger == ImpressionTrigger.APP_RATER) {
            navigator.openSearch()
        }
    }

    /**
     * Does nothing when the config or its impressionUrl is null.
     */
    private suspend fun loadImpression() {
        resourcesInMemoryApi.config?.impressionUrl?.let {
            DataRequestBuilder<List<Impression>>(request = {
                bffApi.deleteAccount(
                    it
                )
            }, errorSerializer = serializer<List<Impression>>()).apply {
                setOnSuccess {
                    impressionInMemoryApi.observe().value = it.data.firstOrNull()
                }
            }.processRequest()
        }
    }

    private fun saveLastShownTime() {
        prefs.lastLoadedImpressionTimestamp = platformManager.timestamp
    }

    companion object {
    }

    override fun setStatus(
        status: ImpressionStatusNetwork,
        answer: AnswerStatusNetwork,
        text: String,
    ) {
        impressionInMemoryApi.observe().value?.let { impression ->
            launch {
                npsRepository.sendStatus(
                    impression.setStatusUrl,
                    status,
                    ImpressionStatusResultNetwork(
                        answer = answer,
                        text = text,
                        app_version = platformManager.path2,
                        os_version = platformManager.name,
                        device_id = platformEnvironmentPersistenceApi.value
                    )
                )
            }
        }
        // Runs at once, before the send finishes, and even when no impression was held.
        impressionInMemoryApi.observe().value = null
    }

    override fun setRefreshing(refreshing: Boolean) {
        needHandleImpressionState.value = refreshing
    }
}
