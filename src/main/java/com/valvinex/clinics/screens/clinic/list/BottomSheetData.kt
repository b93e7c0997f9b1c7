/*
 * Holds one light clinic record together with its franchise UI model as a single value.
 */
package com.valvinex.clinics.screens.clinic.list

import clinics.ClinicLight
import app.franchise.ClinicFranchisesUi

data class BottomSheetData(
    val clinic: ClinicLight,
    val clinicFranchises: ClinicFranchisesUi
)
