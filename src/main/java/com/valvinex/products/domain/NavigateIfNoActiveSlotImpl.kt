/*
 * Opens the certificate activation flow without a code, but only when the patient has no active
 * slot and the remote feature flag allows it.
 */
package com.valvinex.products.domain

import com.valvinex.featureFlags.domain.FeatureFlags
import slots.PatientHasActiveSlot

class NavigateIfNoActiveSlotImpl(
    private val patientHasActiveSlot: PatientHasActiveSlot,
    private val remoteConfig: FeatureFlags,
    private val navigator: ProductsCertificateFlow,
): ProductsVoidAction {

    override operator fun invoke() {
        val patientHasActiveSlot = patientHasActiveSlot()
        // Navigation is skipped if the patient already has an active slot or if the activation
        // flag is off.
        if (patientHasActiveSlot || !remoteConfig.isCertActivationRegAvailable) return
        navigator.showCertificateActivationFlow(null)
    }
}
