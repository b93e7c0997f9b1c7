package com.valvinex.patients.domain;

/**
 * Marker type with no members. PatientNotFound implements it.
 */
public interface PatientLookupResult {
}
