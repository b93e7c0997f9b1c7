/*
 * Fetches patient details with a GET through the injected Ktor client to the URL the caller
 * supplies. It decodes the response body as a DataResponse wrapping a list of PatientLightNetwork.
 */
package com.valvinex.patients.network

import com.valvinex.DataResponse
import app.patient.network.PatientLightNetwork
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

public class PatientsApiServiceImpl(
    private val httpClient: HttpClient
) : PatientDetailsApi {
    override suspend fun getPatientDetails(url: String): DataResponse<List<PatientLightNetwork>> {
        return httpClient
            .prepareRequest {
                url(url)
                method = HttpMethod.Get
            }
            .execute()
            .body<DataResponse<List<PatientLightNetwork>>>()
    }
}
