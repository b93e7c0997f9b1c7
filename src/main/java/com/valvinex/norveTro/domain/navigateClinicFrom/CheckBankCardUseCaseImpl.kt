/*
 * Gates clinic selection on linking a bank card. onClinicSelected stores the slot params and
 * registers a payment callback. check() then either returns Skipped or hands the params to the
 * payment manager and suspends until the callback completes the deferred. Calling check() before
 * onClinicSelected throws, because both fields are lateinit.
 */
package com.valvinex.norveTro.domain.navigateClinicFrom

import app.clinics.slots.ClinicSlotParams
import clinics.Clinic
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.franchise.domain.models.FranchisePaymentType
import com.valvinex.payment.managers.PaymentCallback
import com.valvinex.payment.managers.PaymentHandlerHost
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CheckBankCardUseCaseImpl(
    private val scope: CoroutineScope,
    private val paymentManager: PaymentHandlerHost,
    private val userResourcesInMemoryApi: EnvironmentCache,
) : NavigateClinicFromSelectionListener {

    companion object {
        /**
         * The same key is used to register the callback and to call handleResult. The JVM name is
         * the fallback when simpleName is null.
         */
        private val LINK_BANK_CARD_KEY =
            "${CheckBankCardUseCaseImpl::class.simpleName ?: CheckBankCardUseCaseImpl::class.java.name}.link_bank_card"
    }

    /**
     * A new deferred is created for each paid check, and callbacks complete whichever one is
     * current.
     */
    private lateinit var deferredResult: CompletableDeferred<SelectClinicChecker.CheckResult>
    private lateinit var clinicsFrom: ClinicSlotParams

    private fun registerHandlers() {
        paymentManager.handlerManager.register(
            LINK_BANK_CARD_KEY,
            object : PaymentCallback {
                override fun onSuccess(data: Any?) {
                    scope.launch {
                        // The 300 ms wait runs in scope, so the callback itself returns at once.
                        delay(300)
                        deferredResult.complete(SelectClinicChecker.CheckResult.Passed)
                    }
                }

                override fun onError(data: Any?) {
                    deferredResult.complete(SelectClinicChecker.CheckResult.Passed)
                }

                // Failure leaves the deferred incomplete, so check() keeps waiting.
                override fun onFailure(data: Any?, message: String?) {}
            },
            scope,
        )
    }

    /**
     * A badge counts only if it is not Free and its expensesLevel is above 0. A non-Free badge at
     * level 0 does not count. Null features, null badges or an empty list give false.
     */
    private fun hasPaidFranchise(clinic: Clinic) =
        userResourcesInMemoryApi.getFeatures()?.patient?.shouldLinkBankCard == true &&
                (clinic.franchiseBadges?.any {
                    it.franchisePaymentType != FranchisePaymentType.Free &&
                            it.expensesLevel > 0
                }) == true

    override suspend fun check(): SelectClinicChecker.CheckResult {
        val clinic = clinicsFrom.clinic
        return if (clinic != null && hasPaidFranchise(clinic)) {
            deferredResult = CompletableDeferred()

            paymentManager.handleResult(LINK_BANK_CARD_KEY, clinicsFrom)

            deferredResult.await()
        } else {
            SelectClinicChecker.CheckResult.Skipped
        }
    }

    override fun onClinicSelected(clinicsFrom: ClinicSlotParams) {
        this.clinicsFrom = clinicsFrom

        registerHandlers()
    }
}
