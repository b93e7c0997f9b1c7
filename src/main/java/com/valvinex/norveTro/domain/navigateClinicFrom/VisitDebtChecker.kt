/*
 * Gates clinic selection on visit debt. onClinicPicked stores the slot params, and check()
 * suspends until the debt use case reports an outcome through the callback registered under
 * DEBT_KEY. Payed maps to Passed and PaymentIsNotRequired to Skipped. If the invocation itself
 * returns Skipped, check() finishes with Skipped without waiting. onClinicPicked must run before
 * check().
 */
package com.valvinex.norveTro.domain.navigateClinicFrom

import app.analytics.visit.VisitDebtClick
import app.analytics.visit.VisitDebtShown
import app.clinics.slots.ClinicSlotParams
import com.valvinex.visits.domain.CheckDebtUseCase
import kotlinx.coroutines.CompletableDeferred

class VisitDebtChecker(
    private val visitsCheckDebt: CheckDebtUseCase,
) : NavigateClinicFromMapListener {
    private lateinit var clinicsFrom: ClinicSlotParams
    private lateinit var deferredResult: CompletableDeferred<SelectClinicChecker.CheckResult>

    private fun onPaymentResult(result: CheckDebtUseCase.PaymentResult, data: Any?) {
        val checkResult = when (result) {
            CheckDebtUseCase.PaymentResult.Payed -> SelectClinicChecker.CheckResult.Passed
            CheckDebtUseCase.PaymentResult.PaymentIsNotRequired -> SelectClinicChecker.CheckResult.Skipped
        }

        // If the deferred has already completed, complete returns false and changes nothing, so a
        // late callback cannot override an immediate Skipped.
        deferredResult.complete(checkResult)
    }

    override suspend fun check(): SelectClinicChecker.CheckResult {
        deferredResult = CompletableDeferred()

        visitsCheckDebt.init(DEBT_KEY) { result, data ->
            onPaymentResult(result, data)
        }

        val result = visitsCheckDebt(executeEvent = VisitDebtShown + clinicsFrom.analyticParams, skipEvent = VisitDebtClick + clinicsFrom.analyticParams)
        if (result == CheckDebtUseCase.Result.Skipped) {
            deferredResult.complete(SelectClinicChecker.CheckResult.Skipped)
        }

        return deferredResult.await()
    }

    override fun onClinicPicked(clinicsFrom: ClinicSlotParams) {
        this.clinicsFrom = clinicsFrom
    }

    companion object {
        private val DEBT_KEY = "${VisitDebtChecker::class.qualifiedName ?: VisitDebtChecker::class.java.name}.make_visit_debt"
    }
}
