/*
 * Calls the user data source's bank card endpoints and turns their Either results into ApiResult
 * values. removeCard reads the card url from the cached features and asks the server to remove
 * that card. When that succeeds, it clears bankCard in the cached features flow so later readers
 * see no card. createCard sends only the consent flag. Both methods turn a failure into
 * ApiResult.Error carrying the Left value's message.
 */
package com.valvinex.payment.data

import com.valvinex.ApiResult
import com.valvinex.DataResponse
import com.valvinex.base.utils.requireNonNullProperty
import com.valvinex.environment.domain.EnvironmentCache
import arrow.core.Either
import kotlinx.coroutines.flow.update
import app.coroutine.task.UserDataSource
import app.payment.models.CreateCardData
import app.payment.models.CreateCardRequest

internal class PaymentRepositoryImpl(
    private val api: UserDataSource,
    private val userResourcesInMemoryApi: EnvironmentCache
) : PaymentDataSource {

    override suspend fun removeCard(): ApiResult<Unit> {
        // The url is read from the cached features on each call; if features, patient, card or url
        // is null, null is what reaches requireNonNullProperty.
        val result = api.removeBankCard(userResourcesInMemoryApi.getFeatures()?.patient?.bankCard?.url.requireNonNullProperty("url"))
        if(result.isRight()) {
            // The card is gone on the server, so drop it from the cached patient as well
            userResourcesInMemoryApi.getFeaturesFlow().update {
                // update applies the copy to the current value; null features stay null and a null
                // patient stays null, so only an existing card is cleared.
                it?.copy(
                    patient = it.patient?.copy(
                        bankCard = null
                    )
                )
            }
        }
        return if (result is Either.Right) {
            ApiResult.Success(Unit)
        } else {
            // Either has only Right and Left, so this branch always holds a Left; a null message
            // becomes an empty string.
            ApiResult.Error(message = (result as Either.Left).value.message.orEmpty())
        }
    }

    override suspend fun createCard(consent : Boolean): ApiResult<DataResponse<CreateCardData>> {
        // The consent flag is sent unchanged, and a successful response value is returned as is.
        val result = api.createBankCard(CreateCardRequest(consent = consent))

        return if (result is Either.Right) {
            ApiResult.Success(result.value)
        } else {
            ApiResult.Error(message = (result as Either.Left).value.message.orEmpty())
        }
    }
}
