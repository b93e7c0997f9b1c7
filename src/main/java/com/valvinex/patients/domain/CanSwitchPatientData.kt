/*
 * Holds a nullable patient together with a can-switch flag.
 */
package com.valvinex.patients.domain

import app.patient.policy.PatientLight

data class CanSwitchPatientData(
    val patient: PatientLight?,
    val canSwitch: Boolean,
)
