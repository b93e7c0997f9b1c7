/*
 * Empty marker type; PatientNotFound also implements this one.
 */
package com.valvinex.patients.domain;

/**
 * Singleton for a missing patient that serves as both lookup result and lookup outcome; equals
 * matches any PatientNotFound, the hash is constant and toString gives NotFound.
 */
public final class PatientNotFound implements PatientLookupResult, PatientLookupOutcome {

	public static final PatientNotFound INSTANCE = new PatientNotFound();

	private PatientNotFound() {
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof PatientNotFound)) {
			return false;
		} else {
			return true;
		}
	}


	@Override
	public int hashCode() {
		return 78066028;
	}

	@Override
	public String toString() {
		return "NotFound";
	}
}
