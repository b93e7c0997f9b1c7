/*
 * Holds the clinic screen's filter state as flows, seeded from the handler found by id, which
 * GetClinicsClustersUseCaseImpl combines into map requests.
 */
package com.valvinex.clinics.domain

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import app.clinics.slots.Clinic
import app.clinics.slots.ClinicsManager

internal class ClinicsFilters(
    clinicsManager: ClinicsManager,
    handlerId: String,
) {

    private val handler = clinicsManager.handlerManager.getHandler(handlerId) as Clinic

    val titleFilter = handler.titleFlow() ?: MutableStateFlow("")
    val specialtyFilter = MutableStateFlow(handler.specialty())
    val misSupported = MutableStateFlow(false)
    val misEnabled = MutableStateFlow(false)
    /**
     * Emits true when both flags are true, otherwise null rather than false.
     */
    val hasMisIntegration = combine(misEnabled, misSupported) { enabled, supported ->
        (enabled && supported).takeIf { it }
    }
}
