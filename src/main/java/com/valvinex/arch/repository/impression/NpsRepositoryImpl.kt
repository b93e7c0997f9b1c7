/*
 * Sends an impression status and result to a URL the caller gives, through the account remote API.
 * Both values are packed into one request body. The call is handed to DataRequestBuilder, and this
 * method returns whatever processRequest yields.
 */
package com.valvinex.arch.repository.impression

import com.valvinex.DataResponse
import com.valvinex.arch.api.DataRequestBuilder
import com.valvinex.environment.network.AccountRemoteApi
import com.valvinex.environment.network.models.ImpressionNetwork
import com.valvinex.environment.network.models.ImpressionStatusNetwork
import com.valvinex.environment.network.models.ImpressionStatusRequestNetwork
import com.valvinex.environment.network.models.ImpressionStatusResultNetwork

class NpsRepositoryImpl(
    private val bffService: AccountRemoteApi
) : ImpressionRepository {

    /**
     * updateAccount is passed inside a lambda, so it runs only if processRequest invokes it.
     */
    override suspend fun sendStatus(
        url: String,
        status: ImpressionStatusNetwork,
        result: ImpressionStatusResultNetwork
    ) = DataRequestBuilder<DataResponse<ImpressionNetwork>>(
            request = {
                bffService.updateAccount(
                    url = url,
                    request = ImpressionStatusRequestNetwork(status, result)
                )
            }
        ).processRequest()
}
