package com.valvinex.environment.network

import com.valvinex.environment.network.models.ImpressionStatusRequestNetwork

interface AccountRemoteApi {

    suspend fun getConfig(): Result<Outcome>

    suspend fun getAccount(accountId: String): Result<Outcome>

    suspend fun updateAccount(
        accountId: String,
        request: ImpressionStatusRequestNetwork
    ): Result<Outcome>

    suspend fun deleteAccount(accountId: String): Result<Outcome>

    /**
     * Unspecified is the only Outcome case and carries the causing throwable.
     */
    sealed interface Outcome {

        data class Unspecified(val exception: Throwable) : Outcome

    }

}
