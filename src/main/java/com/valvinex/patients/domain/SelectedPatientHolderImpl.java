/*
 * Stores the selected PatientPolicies in a MutableStateFlow that starts at null, so
 * getSelectedState returns Left(SelectedPatientAbsent) until setSelected stores a non-null value,
 * and returns Right of that value afterwards.
 */
package com.valvinex.patients.domain;

import arrow.core.Either;
import arrow.core.EitherKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.patient.policy.PatientPolicies;

public final class SelectedPatientHolderImpl implements SelectedPatientHolder {
	private final MutableStateFlow<PatientPolicies> stateFlow;

	public SelectedPatientHolderImpl() {
		super();
		this.stateFlow = StateFlowKt.MutableStateFlow(null);
	}

	@Override
	public Either<SelectedPatientHolder.Error, PatientPolicies> getSelectedState() {
		PatientPolicies value = stateFlow.getValue();
		Either<SelectedPatientHolder.Error, PatientPolicies> result;
		if (value != null) {
			result = EitherKt.right(value);
			if (result != null) {
				return result;
			}
		}
		return EitherKt.left(SelectedPatientHolder.Error.SelectedPatientAbsent.INSTANCE);
	}

	@Override
	public void setSelected(final PatientPolicies patient) {
		// Rereads the current value and retries compareAndSet until no other writer changed it in
		// between; the stored result is always the given argument, and passing null puts the
		// holder back into the absent state.
		PatientPolicies prev;
		do {
			prev = stateFlow.getValue();
		} while (!stateFlow.compareAndSet(prev, patient));
	}
}
