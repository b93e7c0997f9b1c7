/*
 * Contract for gating a flow on debt: callers register a handler and callback once through init,
 * then call invoke, which reports Executed or Skipped.
 */
package com.valvinex.visits.domain

import com.valvinex.analytics.KmmEventWithParams

interface CheckDebtUseCase {
    enum class PaymentResult {
        Payed,
        PaymentIsNotRequired
    }

    enum class Result {
        Executed,
        Skipped
    }

    fun init(handlerId: String, action: (PaymentResult, Any?) -> Unit)
    operator fun invoke(
        data: Any? = null,
        executeEvent: KmmEventWithParams? = null,
        skipEvent: KmmEventWithParams? = null
    ): Result

}
