package api

import arrow.core.Either
import calrebex.CalreBex
import com.valvinex.data.utils.PagedList
import com.valvinex.data.utils.Paginator

/**
 * The patient's guarantee letters, a page at a time: the first page from the environment's link,
 * later ones from the link the previous page gave.
 */
interface GuaranteeLettersRemoteApi {

    sealed interface ApiError {
        data class ApiMessageError(val message: String?) : ApiError
    }

    suspend fun getSellaNo(lastPageUrl: String?, limit: Int = Paginator.PER_PAGE): Either<ApiError, PagedList>
}
