/*
 * Exposes the holder's view type as clinics, read once when the view model is built.
 */
package com.valvinex.clinics.screens.clinic.list

import com.valvinex.arch.BaseViewModel
import com.valvinex.clinics.domain.ClinicViewTypeHolder

class ClinicListViewModel(clinicsViewType: ClinicViewTypeHolder) : BaseViewModel() {

    val clinics = clinicsViewType.viewType
}
