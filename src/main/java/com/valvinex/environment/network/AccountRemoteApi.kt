/*
 * Declares the remote calls for bootloader data, with or without an account id, and for updating
 * and deleting account impressions. Both bootloader reads report failure as a Left Outcome; update
 * and delete return plain values.
 */
package com.valvinex.environment.network

import app.offers.AnonymousBootloaderData
import app.offers.BootloaderData
import app.offers.Impression
import arrow.core.Either
import com.valvinex.DataResponse
import com.valvinex.environment.network.models.ImpressionNetwork
import com.valvinex.environment.network.models.ImpressionStatusRequestNetwork

interface AccountRemoteApi {

    suspend fun getConfig(): Either<Outcome, AnonymousBootloaderData>

    suspend fun getAccount(accountId: String?): Either<Outcome, BootloaderData>

    suspend fun updateAccount(
        url: String,
        request: ImpressionStatusRequestNetwork?
    ): DataResponse<ImpressionNetwork>

    suspend fun deleteAccount(accountId: String): List<Impression>

    /**
     * Its single case carries the thrown cause.
     */
    sealed interface Outcome {

        data class Unspecified(val exception: Throwable) : Outcome

    }

}
