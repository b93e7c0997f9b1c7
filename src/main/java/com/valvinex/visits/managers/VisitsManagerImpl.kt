/*
 * Works out whether debt info should be shown, and opens the Visits route with an optional stored
 * value. The manager is its own coroutine scope, and debtState is started eagerly in it. So it
 * collects from construction on and holds false until the first combined value arrives. showDebt
 * writes the value into handlers before navigating, so the value is already stored when navigation
 * is requested.
 */
package com.valvinex.visits.managers

import kotlinx.datetime.Clock
import androidx.navigation.AnimBuilder
import androidx.navigation.navOptions
import com.valvinex.arch.managers.handlers.HandlerManagerImpl
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.environment.domain.UserResourcesInMemoryApi
import destinations.Visits
import json.DispatchersProvider
import json.LocalPrefs
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class VisitsManagerImpl(
    private val coreNavigator: NavigationEventSource,
    localPrefs: LocalPrefs,
    userResourcesInMemoryApi: UserResourcesInMemoryApi,
    dispatchersProvider: DispatchersProvider,
) : CoroutineScope, VisitsDebtManager {

    companion object {
        /**
         * Three hours in milliseconds, that is 10,800,000.
         */
        val DEBT_INFO_WINDOW = TimeUnit.HOURS.toMillis(3)
    }

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling debtState's collection.
     */
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + dispatchersProvider.defaultDispatcher()

    private val handlers: HandlerManagerImpl = HandlerManagerImpl()

    override fun getHandlers(): HandlerManagerImpl = handlers

    // Debt info is shown only when the patient has a debt and the window since the stored time has passed.
    private val debtState: StateFlow<Boolean> =
        combine(
            userResourcesInMemoryApi.featuresFlow,
            localPrefs.debtPaymentSuccessTimestamp
        ) { features, lastShownDebtTimestamp ->
            val hasDebtInfo = features?.patient?.hasDebt ?: false
            // The check is strict: a timestamp stored 3 hours ago gives exactly 10,800,000 ms and
            // stays false. One stored 4 hours ago gives 14,400,000 ms and passes. The clock is
            // read only when either source flow emits.
            val canShowDebtNow =
                Clock.System.now().toEpochMilliseconds() - lastShownDebtTimestamp > DEBT_INFO_WINDOW
            hasDebtInfo && canShowDebtNow
        }.stateIn(
            this,
            SharingStarted.Eagerly,
            false
        )

    override fun getDebtState(): StateFlow<Boolean> = debtState

    override fun showDebt(key: String?, value: Any?) {
        // A null key stores nothing, but navigation still happens with a null route key.
        key?.let { handlers.putValue(it, value) }
        coreNavigator.navigate(
            Visits.route(key),
            navOptions {
                anim { applyNoAnimations() }
            }
        )
    }

    /**
     * Only the enter animation is set to 0; the other animation fields keep their defaults.
     */
    private fun AnimBuilder.applyNoAnimations() {
        enter = 0
    }
}
