package com.valvinex.patients.domain;

import app.functional.ApiResultKt;
import app.functional.Either;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.patient.policy.PatientPolicies;

/**
 * Selection lives in a state flow that starts as null, meaning nothing is selected.
 */
public final class SelectedPatientHolderImpl implements SelectedPatientHolder {
	private final MutableStateFlow stateFlow;

	public SelectedPatientHolderImpl() {
		super();
		this.stateFlow = StateFlowKt.MutableStateFlow(null);
	}

	@Override
	public Either getSelectedState() {
		Object value = stateFlow.getValue();
		Either result;
		// A null value, or a null from right(), falls through to the absent result.
		if (value != null) {
			result = ApiResultKt.right(value);
			if (result != null) {
				return result;
			}
		}
		return ApiResultKt.left(SelectedPatientHolder.SelectedPatientState.SelectedPatientAbsent.INSTANCE);
	}

	@Override
	public void setSelected(final PatientPolicies patient) {
		Object prev;
		// Retries until the swap lands. The new value always replaces the old, and null clears the
		// selection.
		do {
			prev = stateFlow.getValue();
		} while (!stateFlow.compareAndSet(prev, patient));
	}
}
