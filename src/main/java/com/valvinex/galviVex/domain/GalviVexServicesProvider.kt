package com.valvinex.galviVex.domain

interface GalviVexServicesProvider {
    suspend fun getGalviVexServices(
        program: String,
        service: String? = null
    ): ServiceResponse

    suspend fun getGalviVexSettings(): Any?

    suspend fun getGalviVexServicesFor(program: String): ServiceResponse

    sealed interface ServiceResponse
    sealed interface ServiceSuccess : ServiceResponse
    sealed interface ServiceFailure : ServiceResponse
    /**
     * Unspecified implements both ServiceSuccess and ServiceFailure, so it matches a check for
     * either branch.
     */
    data class Unspecified(val message: String?) : ServiceSuccess, ServiceFailure
}
