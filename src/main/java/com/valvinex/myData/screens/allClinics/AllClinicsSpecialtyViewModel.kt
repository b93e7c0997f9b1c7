/*
 * Keeps the specialty choice for the all-clinics screen. selectedSpecialty is the ClinicsFilters
 * specialtyFilter object itself, so setting it changes the shared filter directly.
 */
package com.valvinex.myData.screens.allClinics

import com.valvinex.arch.BaseViewModel
import com.valvinex.clinics.domain.ClinicsFilters
import programservice.ProgramService
import specialty.analytics.SpecialityListSpecialityClickEvent

internal class AllClinicsSpecialtyViewModel(
    clinicsFilters: ClinicsFilters
) : BaseViewModel() {
    val selectedSpecialty = clinicsFilters.specialtyFilter

    /**
     * Logs the click with the specialty title, stores the choice, then leaves the screen.
     */
    fun selectSpecialty(specialty: ProgramService) {
        logEvent { SpecialityListSpecialityClickEvent(specialty.title) }
        selectedSpecialty.value = specialty
        navigationManager.navigateBack()
    }
}
