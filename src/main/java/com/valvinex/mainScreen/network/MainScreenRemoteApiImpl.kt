package com.valvinex.mainScreen.network

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import app.network.logging.NetworkErrorLogger
import com.valvinex.DataResponse
import com.valvinex.environment.domain.EnvironmentUrlProvider
import com.valvinex.mainScreen.domain.MainScreenDataSource
import com.valvinex.mainScreen.network.models.MainScreenItemNetwork
import com.valvinex.mainScreen.network.models.toDomainBlocksResponse
import com.valvinex.network.extensions.getErrorMessage
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import java.util.concurrent.CancellationException
import mainscreen.MainScreenState
import com.valvinex.mainScreen.domain.MainScreenRefresher

internal class MainScreenRemoteApiImpl(
    private val urlProvider: MainScreenRefresher,
    private val httpClient: HttpClient,
    private val networkErrorLogger: NetworkErrorLogger
) : MainScreenDataSource {
    override suspend fun fetchData(): Either<MainScreenDataSource.MainScreenSourceType, MainScreenState> {
        // A Left from refresh ends the call early, with no request and no logging.
        val url = when (val urlResult = urlProvider.refresh()) {
            is Either.Right -> urlResult.value
            is Either.Left -> return MainScreenDataSource.MainScreenSourceType.UnspecifiedSource.INSTANCE.left()
        }
        val response = try {
            httpClient.prepareGet(url.value).execute().body<DataResponse<List<MainScreenItemNetwork>>>()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any other error, such as a transport or body decoding error, is logged and then
            // returned as a Left.
            return e.onFailure()
        }
        return response.toDomainBlocksResponse().right()
    }

    private suspend fun Throwable.onFailure(): Either<MainScreenDataSource.MainScreenSourceType, MainScreenState> {
        networkErrorLogger.log(this, getErrorMessage())
        return MainScreenDataSource.MainScreenSourceType.UnspecifiedSource.INSTANCE.left()
    }
}
