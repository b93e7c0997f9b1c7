/*
 * Builds PatientItem rows for the patients dialog by combining two PatientsDataSource flows. It
 * exposes the data source state as the loading signal and handles picking a patient.
 */
package com.valvinex.patients.screens

import com.valvinex.R
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.actions.NavigateUpAction
import com.valvinex.patients.domain.PatientsDataSource
import com.valvinex.patients.screens.adapter.PatientItem
import kotlinx.coroutines.flow.combine
import app.patient.policy.PatientLight

internal class PatientsListViewModel(
    private val patientsManager: PatientsDataSource,
) : BaseViewModel() {

    // Marks the currently selected patient in the list
    val patientItemsFlow = combine(
        patientsManager.getPatientsFlow(),
        patientsManager.getLoadingFlow(),
    ) { patient, patients ->
        patients.map { PatientItem(it, it.uuid == patient.uuid) }
    }

    val loadingFlow = patientsManager.getState()

    fun selectPatient(patientLight: PatientLight) {
        // Loads the picked patient by uuid, passing a lambda that requests navigation up and shows
        // a snackbar with the patient's full name.
        patientsManager.loadPatient(patientLight.uuid) {
            navigationManager.subscribe(NavigateUpAction())
            showSnackbarText(dataSource.getString(R.string.patients_list_patient_selected, patientLight.fullName))
        }
    }
}
