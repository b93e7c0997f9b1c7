package com.valvinex.patients.domain

import arrow.core.flatMap
import arrow.core.left
import arrow.core.right
import com.valvinex.products.domain.ProductsCertificateFlow

internal class NavigateToPatientUseCaseImpl(
    private val patientInMemoryApi: PatientsStore,
    private val productsNavigator: ProductsCertificateFlow,
    private val patientsNavigator: PatientsScreenListener
) : PatientsOnClickAction {

    override fun invoke() {
        // No selected patient and a patient without valviNexPolicy both take the left branch,
        // which dismisses the products flow.
        patientInMemoryApi.selectedPatient.flatMap {
            it.valviNexPolicy?.right() ?: Unit.left()
        }.fold(ifLeft = {
            productsNavigator.dismiss()
        }, ifRight = {
            patientsNavigator.onHidden()
        })
    }
}
