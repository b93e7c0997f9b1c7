/*
 * On retry, shows the patients screen when the selected patient has a valviNexPolicy. Otherwise it
 * dismisses the products certificate flow, including when no patient is selected.
 */
package com.valvinex.patients.domain

import arrow.core.flatMap
import arrow.core.left
import arrow.core.right
import com.valvinex.products.domain.ProductsCertificateFlow

internal class NavigateToPatientsListUseCaseImpl(
    private val patientInMemoryApi: PatientsStore,
    private val productsNavigator: ProductsCertificateFlow,
    private val patientsNavigator: PatientsScreenListener
) : PatientsOnRetryAction {
    override fun invoke() {
        // Same check as NavigateToPatientUseCaseImpl, but a patient with valviNexPolicy triggers
        // onShown instead of onHidden.
        patientInMemoryApi.selectedPatient.flatMap {
            // The policy value itself is unused; this only turns a null policy into a left so fold
            // can branch.
            it.valviNexPolicy?.right() ?: Unit.left()
        }.fold(ifLeft = {
            productsNavigator.dismiss()
        }, ifRight = {
            patientsNavigator.onShown()
        })
    }

}
