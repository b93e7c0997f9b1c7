package com.valvinex.norveTro.domain.navigateClinicFrom;

import app.clinics.slots.ClinicSlotParams;

import kotlinx.coroutines.flow.h_2;

public interface NavigateClinicFromStateUpdater extends SelectClinicChecker {
    /**
     * Non-suspending: updates clinics against the passed state flow, given a flag.
     */
    void updateClinics(ClinicSlotParams clinicSlotParams, boolean z, h_2 stateFlow);
}
