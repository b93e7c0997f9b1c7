package com.valvinex.patients.domain

import app.patient.policy.PatientLight
import com.valvinex.ApiResult
import com.valvinex.DataResponse
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's own patient (patientsFlow) and the patients the user may switch to.
 */
interface PatientsFetcher {
    val patientsFlow: Flow<PatientLight?>

    suspend fun fetchPatients(): ApiResult<DataResponse<List<PatientLight>>>
}
