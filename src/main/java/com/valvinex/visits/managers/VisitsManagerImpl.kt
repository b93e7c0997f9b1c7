package com.valvinex.visits.managers

import Vb.a_2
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
import kotlinx.coroutines.b
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.n
import kotlinx.coroutines.flow.stateIn

class VisitsManagerImpl(
    private val coreNavigator: NavigationEventSource,
    localPrefs: LocalPrefs,
    userResourcesInMemoryApi: UserResourcesInMemoryApi,
    dispatchersProvider: DispatchersProvider,
) : CoroutineScope, VisitsDebtManager {

    companion object {
        /**
         * 3 hours in milliseconds: 3 × 60 × 60 × 1000 = 10,800,000.
         */
        val DEBT_INFO_WINDOW = TimeUnit.HOURS.toMillis(3)
    }

    override val coroutineContext: CoroutineContext =
        b() + dispatchersProvider.backgroundDispatcher()

    override val handlers: HandlerManagerImpl = HandlerManagerImpl()

    // Debt info is shown only when the patient has a debt and the window since the stored time has passed.
    override val shouldShowDebtInfo: StateFlow<Boolean> =
        n(
            userResourcesInMemoryApi.featuresFlow,
            localPrefs.lastDebtInfoShownTime()
        ) { features, lastShownDebtTimestamp ->
            val hasDebtInfo = features?.patient?.hasDebt ?: false
            // The comparison is strict, so a gap of exactly the window still hides the info; a
            // stored time later than now gives a negative gap and also hides it.
            val canShowDebtNow =
                a_2.a_3.now().s() - lastShownDebtTimestamp > DEBT_INFO_WINDOW
            // A null features or patient counts as no debt; the state starts as false before any
            // value is computed.
            hasDebtInfo && canShowDebtNow
        }.stateIn(
            this,
            SharingStarted.d(),
            false
        )

    override fun showDebt(key: String?, value: Any?) {
        // A null key stores nothing, yet navigation still happens with Visits.route(null).
        key?.let { handlers.putValue(it, value) }
        coreNavigator.navigate(
            Visits.route(key),
            navOptions {
                anim { applyNoAnimations() }
            }
        )
    }

    private fun AnimBuilder.applyNoAnimations() {
        f(0)
    }
}
