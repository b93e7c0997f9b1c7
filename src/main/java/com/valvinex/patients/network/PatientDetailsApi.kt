package com.valvinex.patients.network

import app.patient.network.PatientLightNetwork
import com.valvinex.DataResponse

/**
 * Reads the list of patients at the given URL.
 */
interface PatientDetailsApi {
    suspend fun getPatientDetails(url: String): DataResponse<List<PatientLightNetwork>>
}
