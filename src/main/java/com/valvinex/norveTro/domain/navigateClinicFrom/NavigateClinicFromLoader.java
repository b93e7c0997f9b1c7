/*
 * Declares a suspending clinic load. It takes ClinicSlotParams and a MutableSharedFlow of Unit
 * signals, and its result is a Boolean.
 */
package com.valvinex.norveTro.domain.navigateClinicFrom;

import app.clinics.slots.ClinicSlotParams;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableSharedFlow;

public interface NavigateClinicFromLoader {
    Object loadClinics(ClinicSlotParams clinicSlotParams, MutableSharedFlow<Unit> stateFlow, Continuation<? super Boolean> continuation);
}
