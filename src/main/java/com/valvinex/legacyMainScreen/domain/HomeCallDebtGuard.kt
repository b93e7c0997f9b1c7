/*
 * Guards the doctor-at-home entry point with a debt check. Construction registers onDebtCleared
 * with CheckDebtUseCase under a key built from the class name. invoke reads the selected patient
 * and, if the patient qualifies, runs the debt check with the shown and click analytics events;
 * otherwise it dismisses the certificate flow.
 */
package com.valvinex.legacyMainScreen.domain

import analytics.mainscreen.DoctorAtHomeDebtClickEvent
import analytics.mainscreen.DoctorAtHomeDebtShownEvent
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.patients.domain.PatientsStore
import com.valvinex.patients.domain.models.MedicalServiceType
import com.valvinex.products.domain.ProductsCertificateFlow
import com.valvinex.visits.domain.CheckDebtUseCase
import arrow.core.Either

internal class HomeCallDebtGuard(
    private val checkDebt: CheckDebtUseCase,
    private val navigator: AppNavigator,
    private val patientInMemoryApi: PatientsStore,
    private val productsNavigator: ProductsCertificateFlow
) : LegacyMainScreenCallback {

    companion object {
        /**
         * The key is the class's simple name, or its JVM name if that is null, followed by "debt",
         * for example HomeCallDebtGuarddebt.
         */
        private val DEBT_KEY = (HomeCallDebtGuard::class.simpleName ?: HomeCallDebtGuard::class.java.name) + "debt"
    }

    init {
        // init runs before invoke can be called, so the callback is registered before any debt
        // check starts.
        checkDebt.init(DEBT_KEY, ::onDebtCleared)
    }

    private fun onDebtCleared(result: CheckDebtUseCase.PaymentResult, action: Any?) {
        // The payment result and action are ignored: the doctor-at-home form opens (openHome).
        navigator.openHome()
    }

    override fun invoke() {
        when (val either = patientInMemoryApi.selectedPatient) {
            is Either.Left -> either
            is Either.Right -> {
                val patient = either.value
                val paid = patient.medicalServiceTypes.contains(MedicalServiceType.HomeDoctor)
                // hasHomeDoctor is true only with a full name and the HomeDoctor service. Then the debt
                // check runs, otherwise the certificate flow is dismissed.
                val hasHomeDoctor = patient.fullName != null && paid
                Either.Right(
                    if (hasHomeDoctor) {
                        checkDebt(executeEvent = DoctorAtHomeDebtShownEvent, skipEvent = DoctorAtHomeDebtClickEvent)
                    } else {
                        productsNavigator.dismiss()
                        Unit
                    }
                )
            }
        }
    }
}
