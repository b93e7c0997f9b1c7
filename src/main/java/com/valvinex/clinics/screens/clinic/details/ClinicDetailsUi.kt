/*
 * Pairs a clinic with its franchise data as the details screen's content.
 */
package com.valvinex.clinics.screens.clinic.details

import clinics.Clinic
import app.franchise.ClinicFranchisesUi

public data class ClinicDetailsUi(
    val clinic: Clinic,
    val clinicFranchises: ClinicFranchisesUi,
)
