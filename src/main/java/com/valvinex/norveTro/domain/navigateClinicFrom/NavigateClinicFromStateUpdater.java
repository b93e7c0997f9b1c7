/*
 * Adds to SelectClinicChecker an update call that takes ClinicSlotParams, a boolean flag and a
 * MutableSharedFlow of Unit signals.
 */
package com.valvinex.norveTro.domain.navigateClinicFrom;

import app.clinics.slots.ClinicSlotParams;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableSharedFlow;

public interface NavigateClinicFromStateUpdater extends SelectClinicChecker {
    void updateClinics(ClinicSlotParams clinicSlotParams, boolean z, MutableSharedFlow<Unit> stateFlow);
}
