/*
 * Exposes the view-type state flow of the clinic handler registered under the given ID.
 */
package com.valvinex.clinics.domain

import app.clinics.slots.Clinic
import app.clinics.slots.ClinicsManager
import com.valvinex.clinics.managers.clinics.ViewType
import kotlinx.coroutines.flow.MutableStateFlow

class ClinicViewTypeHolder(
    clinicsManager: ClinicsManager,
    handlerId: String
) {

    /**
     * The cast fails unless the handler is a Clinic, and a null flow falls back to a new, unshared
     * LIST flow.
     */
    val viewType: MutableStateFlow<ViewType> = (clinicsManager.handlerManager.getHandler(handlerId) as Clinic).viewType() ?: MutableStateFlow(ViewType.LIST)
}
