/*
 * Empty marker type; PatientNotFound is one of its implementations.
 */
package com.valvinex.patients.domain;

public interface PatientLookupOutcome {
}
