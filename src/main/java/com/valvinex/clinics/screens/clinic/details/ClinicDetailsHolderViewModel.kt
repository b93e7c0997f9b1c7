/*
 * Every method forwards to a member of clinicDetailsHolder whose name differs from its own, so the
 * held object alone decides what each call returns or does. The class keeps no state of its own.
 * For example, observeClinicDetails returns observeAppointments(), and isDataLoaded returns
 * isFavorite(). observeDialogData returns the selectClinicVisibility property itself rather than
 * calling a method.
 */
package com.valvinex.clinics.screens.clinic.details

import com.valvinex.arch.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ClinicDetailsHolderViewModel(
    private val clinicDetailsHolder: ClinicDetailsViewModel2
) : BaseViewModel() {

    fun observeClinicDetails(): Flow<ClinicDetailsUi?> =
        clinicDetailsHolder.observeAppointments()

    fun observeAppointments(): Flow<List<Int>> =
        clinicDetailsHolder.observeDoctors()

    fun getClinicTitle(): String? =
        clinicDetailsHolder.getRelationTitle()

    fun getEventFlow(): MutableStateFlow<Int?> =
        clinicDetailsHolder.observeState()

    fun isDataLoaded(): Boolean =
        clinicDetailsHolder.isFavorite()

    fun observeDialogData(): Flow<Boolean> =
        clinicDetailsHolder.selectClinicVisibility

    fun getNavigationEvents(): MutableSharedFlow<*> =
        clinicDetailsHolder.observeEvents()

    fun setLoadingState(loading: Boolean) =
        clinicDetailsHolder.setFavorite(loading)

    fun refreshClinic() =
        clinicDetailsHolder.bookWithoutSlot()

    fun clearResources() =
        clinicDetailsHolder.refresh()

}
