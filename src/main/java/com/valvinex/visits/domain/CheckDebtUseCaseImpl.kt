/*
 * Decides on each invoke whether outstanding debt must be shown or the caller may go on, and sends
 * the outcome through the callback set in init. init stores the callback and registers a listener
 * with the debt manager under handlerId, and invoke then reads the manager's debt flag. invoke
 * writes the event fields and the listener reads them, so the listener returns the events from the
 * latest invoke call.
 */
package com.valvinex.visits.domain

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.visits.managers.DebtManager
import com.valvinex.visits.managers.VisitsAnalyticsCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CheckDebtUseCaseImpl(
    private val scope: CoroutineScope?,
    private val visitsManager: DebtManager
) : CheckDebtUseCase {
    private lateinit var action: (CheckDebtUseCase.PaymentResult, Any?) -> Unit
    private lateinit var handlerId: String
    private var executeEvent: KmmEventWithParams? = null
    private var skipEvent: KmmEventWithParams? = null

    /**
     * Must run before invoke, because invoke reads the lateinit action and handlerId and would
     * throw if they were unset.
     */
    override fun init(
        handlerId: String,
        action: (CheckDebtUseCase.PaymentResult, Any?) -> Unit
    ) {
        this.action = action
        this.handlerId = handlerId
        visitsManager.handlers.register(handlerId, object : VisitsAnalyticsCallback {

            override fun onSuccess(data: Any?) {
                if (scope != null) {
                    // Reports the payment after a short delay when a scope is available
                    scope.launch {
                        delay(300)
                        action.invoke(CheckDebtUseCase.PaymentResult.Payed, data)
                    }
                } else {
                    action.invoke(CheckDebtUseCase.PaymentResult.Payed, data)
                }
            }

            override fun getStartEvent(): KmmEventWithParams? = executeEvent

            override fun getSuccessEvent(): KmmEventWithParams? = skipEvent
        }, scope)
    }

    override fun invoke(
        data: Any?,
        executeEvent: KmmEventWithParams?,
        skipEvent: KmmEventWithParams?
    ): CheckDebtUseCase.Result {
        this.executeEvent = executeEvent
        this.skipEvent = skipEvent
        // With no debt the callback fires at once with PaymentIsNotRequired. With debt it fires
        // only later, as Payed, from the registered listener.
        return if (visitsManager.debtState.value) {
            visitsManager.showDebt(handlerId, data)
            CheckDebtUseCase.Result.Executed
        } else {
            action.invoke(CheckDebtUseCase.PaymentResult.PaymentIsNotRequired, data)
            CheckDebtUseCase.Result.Skipped
        }
    }
}
