/*
 * Routes slot selection through the debt check use case. logAction registers a callback under a
 * fixed key. That callback forwards any result that is a Slot to the given navigation function.
 * logEvent runs the check on a slot, passing the debt-shown and debt-click events combined with
 * the supplied analytics parameters.
 */
package com.valvinex.norveTro.domain

import com.valvinex.analytics.KmmBaseParams
import com.valvinex.visits.domain.CheckDebtUseCase
import app.booking.slots.Slot
import app.analytics.visit.VisitDebtClick
import app.analytics.visit.VisitDebtShown

class VisitsDebtNavigator(
    private val checkDebtUseCase: CheckDebtUseCase
) : NorveTroAnalyticsTracker {

    override fun logAction(navigateSlotFrom: (Slot) -> Unit) {

        checkDebtUseCase.init(analyticsKey) { _, slot ->
            (slot as? Slot)?.let { navigateSlotFrom(it) }
        }
    }

    override fun logEvent(slot: Slot, analyticParams: KmmBaseParams) {
        checkDebtUseCase(
            data = slot,
            executeEvent = VisitDebtShown + analyticParams,
            skipEvent = VisitDebtClick + analyticParams
        )
    }

    companion object {
        /**
         * simpleName is null only for classes without a simple name, and the JVM name is the
         * fallback in that case. For this class the key is "VisitsDebtNavigatorvisits_debt".
         */
        private val analyticsKey: String =
            (VisitsDebtNavigator::class.simpleName ?: VisitsDebtNavigator::class.java.name) + "visits_debt"
    }
}
