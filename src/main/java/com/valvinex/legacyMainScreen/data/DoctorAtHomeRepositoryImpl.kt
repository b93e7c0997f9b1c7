/*
 * Posts a doctor-at-home call for one patient. fetchScreen builds a CallDoctorAtHomeRequest from
 * its four arguments and passes it to LegacyMainScreenApi.postMainScreen with the visitHomeCallUrl
 * resolved from ConfigStore, then returns DataRequestBuilder.processRequest as ApiResult<Unit>.
 */
package com.valvinex.legacyMainScreen.data

import com.valvinex.ApiResult
import com.valvinex.arch.api.DataRequestBuilder
import com.valvinex.arch.repository.resolveProperty
import com.valvinex.environment.domain.ConfigStore
import com.valvinex.legacyMainScreen.network.LegacyMainScreenApi
import app.network.models.CallDoctorAtHomeRequest
import kotlinx.serialization.serializer

internal class DoctorAtHomeRepositoryImpl(
    private val api: LegacyMainScreenApi,
    private val resourcesInMemoryApi: ConfigStore
) : LegacyMainScreenDataSource {

    override suspend fun fetchScreen(
        uuid: String,
        complaints: String,
        withSickLetter: Boolean,
        address: String
    ): ApiResult<Unit> {
        val processRequestDH = DataRequestBuilder({
            api.postMainScreen(
                resourcesInMemoryApi.resolveProperty { it::visitHomeCallUrl },
                CallDoctorAtHomeRequest(
                    patient = uuid,
                    complaints = complaints,
                    sick_letter = withSickLetter,
                    address = address
                )
            )
            // The response is discarded. The lambda yields Unit so it matches serializer<Unit>()
            // and the ApiResult<Unit> return type.
            Unit
        },
            serializer<Unit>()
        )
        return processRequestDH.processRequest()
    }
}
