package com.valvinex.environment.domain

import app.offers.BootloaderData
import arrow.core.Either

/**
 * Loads the signed-in user's bootloader data (user, resources, products, impressions, settings)
 * and hands it to every ApiEndpointConfig. Without a patientUuid the request goes out without an
 * X-Patient header.
 */
interface EnvironmentConfig {

    sealed interface Error {
        data class Failure(val exception: Throwable) : Error {
            fun error(): Throwable = exception
        }
    }

    /**
     * Told about each bootloader data that was loaded.
     */
    fun interface ApiEndpointConfig {
        fun onBootloaderLoaded(value: BootloaderData)
    }

    suspend operator fun invoke(patientUuid: String? = null): Either<Error, BootloaderData>
}
