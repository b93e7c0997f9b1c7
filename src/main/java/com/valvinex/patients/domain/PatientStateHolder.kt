/*
 * Implements PatientsMarker over the store, with no members of its own.
 */
package com.valvinex.patients.domain

internal class PatientStateHolder(private val patientInMemoryApi: PatientsStore) : PatientsMarker
