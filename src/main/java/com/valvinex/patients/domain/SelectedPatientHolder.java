/*
 * Declares a holder for the selected patient's policies, read back as Either whose left side is an
 * Error. SelectedPatientAbsent is the only Error declared here: a singleton whose equals matches
 * any instance of its class, with a constant hash and the text NotFound.
 */
package com.valvinex.patients.domain;

import arrow.core.Either;
import app.patient.policy.PatientPolicies;

public interface SelectedPatientHolder {
	Either<Error, PatientPolicies> getSelectedState();

	void setSelected(PatientPolicies policies);

	public interface Error {

		public static final class SelectedPatientAbsent implements Error {
			public static final SelectedPatientAbsent INSTANCE = new SelectedPatientAbsent();

			private SelectedPatientAbsent() {

			}

			@Override
			public boolean equals(Object other) {
				if (this == other) {
					return true;
				} else if (!(other instanceof SelectedPatientAbsent)) {
					return false;
				} else {
					return true;
				}
			}

			@Override
			public int hashCode() {
				return -38515236;
			}

			@Override
			public String toString() {
				return "NotFound";
			}
		}
	}
}
