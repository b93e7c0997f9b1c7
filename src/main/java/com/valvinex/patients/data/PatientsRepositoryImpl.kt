/*
 * Implements PatientsFetcher with two sources: a flow derived from cached environment state, and a
 * network fetch whose URL comes from ConfigStore.
 */
package com.valvinex.patients.data

import app.patient.network.toProfileDto
import app.patient.network.toProfileModel
import app.patient.policy.PatientLight
import com.valvinex.ApiResult
import com.valvinex.DataResponse
import com.valvinex.arch.api.DataRequestBuilder
import com.valvinex.arch.repository.resolveProperty
import com.valvinex.environment.domain.ConfigStore
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.patients.domain.PatientsFetcher
import com.valvinex.patients.network.PatientDetailsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.typeOf

class PatientsRepositoryImpl(
    private val api: PatientDetailsApi,
    userResourcesInMemoryApi: EnvironmentCache,
    private val resourcesInMemoryApi: ConfigStore
) : PatientsFetcher {
    /**
     * Each upstream emission maps to null when the cached value or its patient is null, and
     * otherwise to that patient converted by toProfileModel.
     */
    override val patientsFlow: Flow<PatientLight?> = userResourcesInMemoryApi.featuresFlow.map { user ->
        user?.patient?.let { patient -> patient.toProfileModel() }
    }

    override suspend fun fetchPatients(): ApiResult<DataResponse<List<PatientLight>>> {
        // serializerOrNull returns null when no serializer is found for the response type, so the
        // builder may receive null.
        return DataRequestBuilder(
            {
                // The URL is read from ConfigStore's relativesUrl property inside the request
                // block.
                val url = resourcesInMemoryApi.resolveProperty { config -> config::relativesUrl }
                val response = api.getPatientDetails(url)
                // Each item is converted with toProfileDto and rewrapped in a new DataResponse
                // built from that list alone.
                DataResponse(data = response.data.map { patient -> patient.toProfileDto() })
            },
            serializerOrNull(typeOf<DataResponse<List<PatientLight>>>()) as KSerializer<DataResponse<List<PatientLight>>>?,
        ).processRequest()
    }
}
