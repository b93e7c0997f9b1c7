package com.valvinex.norveTro.domain.navigateClinicFrom;

import app.clinics.slots.ClinicSlotParams;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.h_2;

public interface NavigateClinicFromLoader {
    /**
     * Suspending. It takes the state flow to work on alongside the clinic params.
     */
    Object loadClinics(ClinicSlotParams clinicSlotParams, h_2 stateFlow, Continuation continuation);
}
