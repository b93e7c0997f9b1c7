/*
 * Exposes the about screen's three flows and two click handlers by delegating to
 * ClinicDetailsViewModel2; onScheduleClick forwards to its onBookClick.
 */
package com.valvinex.clinics.screens.clinic.details

import com.valvinex.arch.BaseViewModel

internal class ClinicDetailsViewModel(
    private val clinicDetailsHolder: ClinicDetailsViewModel2,
) : BaseViewModel() {

    val infoFlow = clinicDetailsHolder.observeHasSpecialties()
    val bannerFlow = clinicDetailsHolder.observeOnlyValvinex()
    val contentFlow = clinicDetailsHolder.observeAppointments()

    fun onScheduleClick() {
        clinicDetailsHolder.onBookClick()
    }

    fun onDoctorsClick() {
        clinicDetailsHolder.onDoctorsClick()
    }
}
