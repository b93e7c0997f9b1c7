package com.valvinex.patients.domain;

import app.functional.Either;
import app.patient.policy.PatientPolicies;

public interface SelectedPatientHolder {
	/**
	 * Returns left with SelectedPatientAbsent whenever nothing is selected.
	 */
	Either getSelectedState();

	void setSelected(PatientPolicies policies);

	public interface SelectedPatientState {

		/**
		 * Singleton left value for an empty selection.
		 */
		public static final class SelectedPatientAbsent implements SelectedPatientState {
			public static final SelectedPatientAbsent INSTANCE = new SelectedPatientAbsent();

			private SelectedPatientAbsent() {

			}

			/**
			 * Every instance counts as equal, so the constant hash matches.
			 */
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
				// PatientNotFound prints the same text.
				return "NotFound";
			}
		}
	}
}
