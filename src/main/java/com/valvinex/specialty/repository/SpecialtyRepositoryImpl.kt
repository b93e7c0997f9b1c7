/*
 * Builds a Paginator over a patient's program services. The first request carries the patient,
 * telemed flag and search filter, and later requests carry only a cursor URL. One shared mapper
 * turns each Either result into an ApiResult. The filters are captured when createPaginator is
 * called and reused by every fetch of that paginator.
 */
package com.valvinex.specialty.repository

import app.model.BasePagination
import arrow.core.Either
import com.valvinex.ApiResult
import com.valvinex.data.utils.PagedList
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.data.utils.Paginator
import com.valvinex.specialty.domain.SpecialtyCriteria
import com.valvinex.specialty.domain.SpecialtyRepository
import com.valvinex.specialty.domain.Unspecified
import programservice.PageRequest

class SpecialtyRepositoryImpl(private val api: SpecialtyRepository) : SpecialtyPaginatorFactory {

    override fun createPaginator(
        patientUuid: String,
        search: String?,
        isTelemed: Boolean?
    ): Paginator {
        return object : Paginator() {
            /**
             * Right passes the page's data and meta into a PaginationResponse, and an Unspecified
             * Left becomes ApiResult.Error.
             */
            private fun mapResult(result: Either<SpecialtyCriteria, PagedList>): ApiResult<PaginationResponse<List<Any?>, BasePagination>> {
                return when (result) {
                    is Either.Right -> ApiResult.Success(PaginationResponse(result.value.data, result.value.meta))

                    is Either.Left -> {
                        // A null error message is passed on as an empty message.
                        when (val error = result.value) {
                            is Unspecified -> ApiResult.Error(message = error.message ?: "")
                        }
                    }
                }
            }

            override suspend fun fetchPage(page: Int): ApiResult<PaginationResponse<List<Any?>, BasePagination>> {
                // The page argument is not sent. An empty search becomes null, so "" is requested
                // the same as no search.
                val result = api.getProgramServices(
                    PageRequest.FirstPage(
                        patientUuid = patientUuid,
                        isTelemed = isTelemed,
                        search = search?.ifEmpty { null }
                    )
                )

                return mapResult(result)
            }

            /**
             * Only the cursor URL is sent here, so the patient, telemed and search filters are not
             * repeated.
             */
            override suspend fun fetchPageByCursor(url: String): ApiResult<PaginationResponse<List<Any?>, BasePagination>> {
                val result = api.getProgramServices(
                    PageRequest.NextPage(url = url)
                )

                return mapResult(result)
            }
        }
    }

}
