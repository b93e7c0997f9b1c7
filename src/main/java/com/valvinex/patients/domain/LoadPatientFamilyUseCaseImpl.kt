/*
 * Fetches the patient family from the repository on the IO dispatcher and hands it to the patients
 * store; invoke returns at once without waiting for the result.
 */
package com.valvinex.patients.domain

import json.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class LoadPatientFamilyUseCaseImpl(
    dispatchersProvider: DispatchersProvider,
    private val patientInMemoryApi: PatientsStore,
    private val patientDataRemoteApi: PatientsRepository
) : PatientsOnRefreshAction, CoroutineScope {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later invoke calls can
     * still start.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchersProvider.io()

    override fun invoke() {
        launch {
            // A failed fetch becomes null and is passed on as is; PatientInMemoryApiImpl then
            // drops any family it held.
            val patientFamily = patientDataRemoteApi.getPatientFamily().getOrNull()
            patientInMemoryApi.selectPatient(patientFamily)
        }
    }

}
