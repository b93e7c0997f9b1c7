package com.valvinex.norveTro.domain.navigateClinicFrom;

import app.clinics.slots.ClinicSlotParams;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableSharedFlow;

public interface NavigateClinicFromLoader {
    /**
     * Suspending. It takes the state flow to work on alongside the clinic params.
     */
    Object loadClinics(ClinicSlotParams clinicSlotParams, MutableSharedFlow stateFlow, Continuation continuation);
}
