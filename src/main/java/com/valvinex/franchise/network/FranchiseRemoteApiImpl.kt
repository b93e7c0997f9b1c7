/*
 * Fetches franchise data over HTTP with Ktor and maps it into domain models for the repository.
 * Each call first asks the URL provider for its endpoint. If no URL is available, it returns an
 * UnspecifiedFailure without a message. Otherwise it sends the request and decodes a DataResponse.
 * Request and decoding errors go to handleUnspecifiedError, which logs them, but coroutine
 * cancellation is rethrown so it still propagates.
 */
package com.valvinex.franchise.network

import app.datetime2.VisitDateTime
import arrow.core.Either
import functional.emptySuccess
import functional.successOf
import app.network.logging.NetworkErrorLogger
import com.valvinex.DataResponse
import com.valvinex.environment.domain.models.ServiceType
import environment.mapper.toNetwork
import franchise.ClinicPriviVo
import franchise.DynamicFranchise
import com.valvinex.franchise.domain.FranchiseRepository
import com.valvinex.franchise.domain.UnspecifiedFailure
import franchise.network.models.ClinicPriviVoNetwork
import franchise.network.models.ExpensesNetwork
import com.valvinex.network.extensions.getErrorMessage

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

import java.util.concurrent.CancellationException

class FranchiseRemoteApiImpl(
	private val httpClient: HttpClient,
	private val franchiseUrlProvider: FranchiseApiProvider,
	private val networkErrorLogger: NetworkErrorLogger,
) : FranchiseRepository {

	override suspend fun getExpensesLimits(): Either<UnspecifiedFailure, DynamicFranchise?> {
		val urlResult = franchiseUrlProvider.secondaryApi
		// Any result other than Right, such as an unavailable environment URL, ends the call
		// before any request is sent.
		if (urlResult !is Either.Right) return Either.Left(UnspecifiedFailure(null))

		val urlRemoteApi = urlResult.value

		val responseBody = runCatching {
			httpClient.get(urlRemoteApi.value)
				.body<DataResponse<ExpensesNetwork>>()
		}.getOrElse {
			// Rethrown so that runCatching does not swallow coroutine cancellation.
			if (it is CancellationException) throw it
			return handleUnspecifiedError(it)
		}

		// When the dynamic_franchise block is missing, the call succeeds with null instead of
		// failing.
		val dynamicFranchises = responseBody.data.dynamic_franchise?.toDynamicFranchise()
		return successOf(dynamicFranchises)
	}

	override suspend fun getClinicFranchise(
		clinicId: String?,
		serviceId: String?,
		type: ServiceType?,
		visitDateTime: VisitDateTime?,
	): Either<UnspecifiedFailure, ClinicPriviVo?> {
		val urlResult = franchiseUrlProvider.primaryApi
		if (urlResult !is Either.Right) return Either.Left(UnspecifiedFailure(null))

		val urlRemoteApi = urlResult.value

		// Only the first clinic entry is mapped, so a null or empty list gives a successful null.
		val franchise = runCatching {
			httpClient.get(urlRemoteApi.value) {
				// Ktor's parameter skips null values, so each absent argument leaves its query key
				// out of the URL.
				parameter("clinic", clinicId)
				parameter("service", serviceId)
				parameter("service_type", type?.toNetwork())
				parameter("visit_datetime", visitDateTime)
			}.body<DataResponse<List<ClinicPriviVoNetwork>?>>()
		}.getOrElse {
			if (it is CancellationException) throw it
			return handleUnspecifiedError(it)
		}
			.data?.firstOrNull()
			?.toClinicPriviVo()

		return successOf(franchise)
	}

	/**
	 * Logs the error and wraps an UnspecifiedFailure carrying the error's message with
	 * emptySuccess.
	 */
	private suspend fun <T : Any> handleUnspecifiedError(error: Throwable): Either<UnspecifiedFailure, T?> {
		networkErrorLogger.log(error)
		val errorMessage = error.getErrorMessage()
		return emptySuccess(UnspecifiedFailure(errorMessage))
	}

}
