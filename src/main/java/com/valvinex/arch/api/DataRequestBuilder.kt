/*
 * Runs a suspending request and wraps its outcome in a DataResult, either success or error.
 * Failures are sorted by type. HTTP response errors have their body decoded for a message and an
 * error list, a missing network gives an offline error, and anything else is logged along with the
 * current connection state. Once the result is built, the matching callback runs if it is set, and
 * then the result is returned.
 */
package com.valvinex.arch.api

import com.valvinex.BaseErrorResponse
import com.valvinex.ApiResult as DataResult
import com.valvinex.NetworkManager
import com.valvinex.NoNetworkException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import json.JsonConfig
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.DeserializationStrategy
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.network.logging.NetworkErrorLogger

class DataRequestBuilder<T>(
    private val request: suspend () -> T,
    private val errorSerializer: DeserializationStrategy<*>? = null
) : KoinComponent {
    private var onSuccess: (suspend (DataResult.Success<T>) -> Unit)? = null
        fun setOnSuccess(block: suspend (DataResult.Success<T>) -> Unit) {
            onSuccess = block
        }

    private var onError: (suspend (DataResult.Error) -> Unit)? = null
        fun setOnError(block: suspend (DataResult.Error) -> Unit) {
            onError = block
        }

    private val monitor: NetworkManager by inject()
    private val logger: NetworkErrorLogger by inject()

    suspend fun processRequest(onValue: (T) -> Unit = {}): DataResult<T> {
        val apiResult: DataResult<T> = try {
            val value: T = request.invoke()
            // onValue runs inside the try, so an exception it throws becomes an error result
            // rather than a success.
            onValue(value)
            DataResult.Success(value)
        } catch (thr: Throwable) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of
            // turning into an error result.
            if (thr is CancellationException) throw thr
            Logger.error(thr)
            when (thr) {
                is ResponseException -> {
                    val response: HttpResponse = thr.response
                    // The body is passed as a lambda so it is read only inside the handler, where
                    // a failed read just leaves the error data null.
                    handleResponseException(response.status.value, thr) { response.bodyAsText() }
                }

                is NoNetworkException -> {
                    DataResult.Error(exception = thr, isNetworkAvailable = false)
                }

                else -> {
                    logger.log(thr)
                    DataResult.Error(
                        exception = thr,
                        isNetworkAvailable = monitor.isConnected()
                    )
                }
            }
        }
        when (apiResult) {
            is DataResult.Error -> {
                onError?.invoke(apiResult)
            }

            else -> {
                // Every result that is not an Error is a Success, so this cast holds.
                onSuccess?.invoke(apiResult as DataResult.Success<T>)
            }
        }
        return apiResult
    }

    private suspend fun handleResponseException(
        code: Int,
        exception: Throwable,
        block: suspend () -> String
    ): DataResult.Error {
        // The error body is read as the common error response first, then with the optional custom serializer
        val data = runCatching { block() }.getOrNull()
            ?.let { body ->
                runCatching {
                    // If the body fails both decodings, or the custom serializer yields a type
                    // other than BaseErrorResponse, data ends up null.
                    JsonConfig.json.decodeFromString(BaseErrorResponse.serializer(), body)
                }
                    .getOrNull()
                    ?: errorSerializer?.let { runCatching { JsonConfig.json.decodeFromString(it, body) } }
                        ?.getOrNull()
            } as? BaseErrorResponse
        logger.log(exception, data?.message)
        // A null or empty server message both become "". The code keeps the HTTP status, such as
        // 404, and the network counts as available because a response arrived.
        return DataResult.Error(
            message = data?.message.isNullOrEmpty().not().let { if (it) data?.message else "" } ?: "",
            exception = exception,
            data = data,
            errors = data?.errors ?: emptyList(),
            code = code,
            isNetworkAvailable = true
        )
    }
}
