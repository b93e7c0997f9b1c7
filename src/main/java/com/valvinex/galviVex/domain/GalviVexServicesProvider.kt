/*
 * Declares a suspending source for paged services, categories and one service's details. Each call
 * returns either a ServiceResponse failure on the left or the loaded data on the right, so callers
 * must handle both branches.
 */
package com.valvinex.galviVex.domain

import app.galvivex.Category
import app.galvivex.GalviVexServiceDetails
import arrow.core.Either
import com.valvinex.data.utils.PagedList

interface GalviVexServicesProvider {
    /** A page of the program's services (GalviVexService) from [url], filtered by [title]. */
    suspend fun getGalviVexServices(
        url: String?,
        title: String? = null
    ): Either<ServiceResponse, PagedList>

    suspend fun getGalviVexCategories(): Either<ServiceResponse, List<Category>>

    suspend fun getGalviVexServiceDetails(url: String): Either<ServiceResponse, GalviVexServiceDetails>

    /**
     * The sealed failure type declares one case here, which carries an optional message.
     */
    sealed interface ServiceResponse {
        data class UnspecifiedResponse(val message: String?) : ServiceResponse
    }
}
