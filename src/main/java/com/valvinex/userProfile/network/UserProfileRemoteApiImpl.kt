/*
 * Deletes the user's account with one HTTP DELETE to the URL from ProfileApi and turns the outcome
 * into an Either. A failed URL lookup or a thrown request error becomes an Unspecified error, and
 * only request errors are logged. A decoded response becomes an AccountDeletionResult.
 */
package com.valvinex.userProfile.network

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import app.network.logging.NetworkErrorLogger
import com.valvinex.DataResponse
import com.valvinex.network.extensions.getErrorMessage
import com.valvinex.userProfile.domain.RemoteApi
import com.valvinex.userProfile.domain.models.AccountDeletionResult
import com.valvinex.userProfile.network.models.DeleteAccountResponseData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import java.util.concurrent.CancellationException

class UserProfileRemoteApiImpl(
    private val urlProvider: ProfileApi,
    private val networkErrorLogger: NetworkErrorLogger,
    private val httpClient: HttpClient,
) : RemoteApi {
    override suspend fun invoke(): Either<RemoteApi.RemoteApiError, AccountDeletionResult> {
        // On a failed lookup this returns Unspecified built with no arguments, and nothing is
        // logged.
        val apiUrl = when (val result = urlProvider.getApi()) {
            is Either.Left -> return RemoteApi.RemoteApiError.Unspecified().left()
            is Either.Right -> result.value
        }
        val response = try {
            httpClient.delete(apiUrl.value).body<DataResponse<DeleteAccountResponseData>>()
        } catch (e: Throwable) {
            // Rethrowing cancellation lets the caller's coroutine stop as asked, instead of the
            // cancellation being reported as an ordinary network error.
            if (e is CancellationException) throw e
            networkErrorLogger.log(e)
            return RemoteApi.RemoteApiError.Unspecified(e.getErrorMessage()).left()
        }
        val data = response.data
        // The response's status becomes the result's title, and its message is passed through
        // unchanged.
        return AccountDeletionResult(
            title = data.status,
            message = data.message
        ).right()
    }
}
