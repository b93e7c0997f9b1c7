package com.valvinex.clinics.screens.clinic.details

import com.valvinex.arch.BaseViewModel
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.h_2
import kotlinx.coroutines.flow.i_2

/**
 * Every call passes straight through to clinicDetailsHolder. This view model keeps no state of its
 * own, so whatever the holder exposes is what observers receive.
 */
class ClinicDetailsHolderViewModel(
    private val clinicDetailsHolder: ClinicDetailsHolder
) : BaseViewModel() {

    fun observeClinicDetails(): d_2<DialogData> =
        clinicDetailsHolder.observePhotos()

    fun observeAppointments(): d_2<ClinicDetailUiItem> =
        clinicDetailsHolder.observeAppointments()

    fun getClinicTitle(): String? =
        clinicDetailsHolder.getClinicId()

    fun getEventFlow(): i_2<SaveDoctorUiState> =
        clinicDetailsHolder.observeState()

    fun isDataLoaded(): Boolean =
        clinicDetailsHolder.isFavorite()

    fun observeDialogData(): d_2<ClinicContactsUiItem> =
        clinicDetailsHolder.observeDoctors()

    fun getNavigationEvents(): h_2<SaveDoctorEvent> =
        clinicDetailsHolder.observeEvents()

    fun setLoadingState(loading: Boolean) =
        clinicDetailsHolder.setFavorite(value = loading)

    fun refreshClinic() =
        clinicDetailsHolder.loadClinic()

    fun clearResources() =
        clinicDetailsHolder.refresh()

}
