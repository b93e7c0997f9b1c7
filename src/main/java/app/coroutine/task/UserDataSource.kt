/*
 * Contract for removing and creating bank cards, each returning Either with a FetchError on the
 * left.
 */
package app.coroutine.task

import app.payment.models.CreateCardData
import app.payment.models.CreateCardRequest
import arrow.core.Either
import com.valvinex.DataResponse

internal interface UserDataSource {
    sealed interface FetchError {
        data object InvalidData : FetchError {
            /**
             * InvalidData never carries a message; the type Nothing? admits only null.
             */
            override val message: Nothing? = null
        }

        data class Unspecified(val exception: Throwable, override val message: String? = null) : FetchError

        val message: String?
    }

    suspend fun removeBankCard(url: String): Either<FetchError, Unit>
    suspend fun createBankCard(data: CreateCardRequest?): Either<FetchError, DataResponse<CreateCardData>>
}
