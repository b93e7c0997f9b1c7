package com.valvinex

import arrow.core.Either
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs a network call and keeps its failure as a value. Cancellation is rethrown.
 */
internal suspend fun <T> doNetworkCall(block: suspend () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

/**
 * Unwraps the data of a successful response, or turns the failure into an error with mapError.
 */
internal fun <T, E> mapResponse(
    response: Result<DataResponse<T>>,
    mapError: (Throwable) -> E,
): Either<E, T> =
    response.fold(
        onSuccess = { Either.Right(it.data) },
        onFailure = { Either.Left(mapError(it)) },
    )
