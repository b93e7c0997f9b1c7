/*
 * Loads pages of program services over HTTP and turns them into domain paged lists. The public
 * page method first resolves a URL. A first page asks the URL provider for it and adds query
 * parameters, while a next page reuses its stored URL as given. Both paths go through one private
 * helper that runs the request, maps network items to domain objects, and turns failures other
 * than cancellation into a logged Unspecified error. The single-specialty lookup is a first page
 * of one item.
 */
package com.valvinex.specialty.network

import app.model.Pagination
import com.valvinex.data.utils.PagedList
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.network.extensions.getErrorMessage
import com.valvinex.specialty.domain.SpecialtyCriteria
import com.valvinex.specialty.domain.SpecialtyRepository
import com.valvinex.specialty.domain.SpecialtyState
import com.valvinex.specialty.domain.Unspecified
import com.valvinex.specialty.network.models.ProgramServiceNetwork
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.right
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import java.util.concurrent.CancellationException
import app.network.logging.NetworkErrorLogger
import mapper.toDomain
import programservice.PageRequest
import programservice.ProgramService

class SpecialtiesRemoteApiImpl(
    private val httpClient: HttpClient,
    private val urlProvider: SpecialtyApi,
    private val networkErrorLogger: NetworkErrorLogger,
) : SpecialtyRepository {

    /**
     * Asks for a first page of one item, since only the first result is used. An empty page
     * becomes HasNoSpecialty, and an Unspecified failure keeps its message.
     */
    override suspend fun getSpecialty(
        uuid: String?,
        patientUuid: String,
    ): Either<SpecialtyState, ProgramService> = getProgramServices(
        request = PageRequest.FirstPage(
            patientUuid = patientUuid,
            uuid = uuid,
            perPage = 1,
            isTelemed = null,
            search = null,
        ),
    )
        .mapLeft { error ->
            when (error) {
                is Unspecified -> Unspecified(message = error.message)
            }
        }
        .flatMap { pagedList ->
            pagedList
                .data
                .firstOrNull()
                ?.let { it as ProgramService }
                ?.right()
                ?: SpecialtyState.HasNoSpecialty.left()
        }

    override suspend fun getProgramServices(
        request: PageRequest,
    ): Either<SpecialtyCriteria, PagedList> {
        // A URL provider failure becomes Unspecified with no message and is not logged, unlike
        // request failures in the helper below.
        val urlEither = when (request) {
            is PageRequest.FirstPage -> urlProvider
                .fetchSpecialties(request.isTelemed)
                .mapLeft { Unspecified(message = null) }
                .map { url -> url.value }

            is PageRequest.NextPage -> request.url.right()
        }

        return urlEither.flatMap { url ->
            getProgramServices {
                httpClient.prepareGet {
                    url(url)

                    when (request) {
                        is PageRequest.FirstPage -> {
                            // Ktor's parameter skips null values, so a null search or uuid adds no
                            // query key. Results are requested ordered by title.
                            parameter("patient_uuid", request.patientUuid)
                            parameter("search", request.search)
                            parameter("uuid", request.uuid)
                            parameter("ordering", "title")
                            parameter("per_page", request.perPage)
                        }

                        is PageRequest.NextPage -> Unit
                    }
                }.execute()
            }
        }
    }

    /**
     * Any exception from the request or from decoding the body is caught, logged, and returned as
     * Unspecified carrying the throwable's error message. CancellationException is rethrown first,
     * so a cancelled coroutine is not reported as a failed load.
     */
    private suspend fun getProgramServices(
        block: suspend () -> HttpResponse,
    ): Either<SpecialtyCriteria, PagedList> = runCatching {
        block().body<PaginationResponse<List<ProgramServiceNetwork>, Pagination>>()
    }
        .onFailure { throwable -> if (throwable is CancellationException) throw throwable }
        .fold(
            onSuccess = { pagination ->
                PagedList(
                    pagination
                        .data
                        .map { network -> network.toDomain() },
                    pagination.meta,
                ).right()
            },
            onFailure = { throwable ->
                networkErrorLogger.log(throwable)
                Unspecified(
                    message = throwable.getErrorMessage(),
                ).left()
            },
        )
}
