package com.valvinex.payment.data

import com.valvinex.ApiResult
import com.valvinex.DataResponse
import app.payment.models.CreateCardData

/**
 * Both calls suspend. removeCard unlinks the patient's card; createCard starts linking a new one.
 */
internal interface PaymentDataSource {
	suspend fun removeCard(): ApiResult<Unit>

	suspend fun createCard(consent: Boolean): ApiResult<DataResponse<CreateCardData>>
}
