/*
 * Fetches a user with Ktor from the given URL, decodes the body as a DataResponse of UserNetwork
 * and maps it with mapInsurance into the domain User. Request and decoding errors come back as
 * Left UserError.Unspecified.
 */
package com.valvinex.environment.network

import com.valvinex.DataResponse
import com.valvinex.environment.network.models.UserNetwork
import app.offers.User
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import environment.mapper.mapInsurance
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import java.util.concurrent.CancellationException

class UserRemoteApiImpl(
    private val httpClient: HttpClient
) : RemoteUserApi {

    override suspend fun getUser(
        userUrl: String
    ): Either<RemoteUserApi.UserError, User> {
        // The request and body decoding are guarded here; mapInsurance runs later in fold, outside
        // this guard.
        val result = runCatching {
            val response = httpClient.get(userUrl)
            response.body<DataResponse<UserNetwork>>()
        }
        // Cancellation has to reach the calling coroutine instead of becoming a failure value
        result.onFailure { if (it is CancellationException) throw it }
        return result.fold(
            onSuccess = { data -> data.data.mapInsurance().right() },
            onFailure = { RemoteUserApi.UserError.Unspecified(it).left() }
        )
    }
}
