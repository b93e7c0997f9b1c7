/*
 * Posts a default ConsentRequest to the URL passed as caseId and turns the Either into ApiResult.
 * Errors map the way AuthRepositoryImpl maps them.
 */
package com.valvinex.auth.network

import auth.network.models.ConsentRequest
import com.valvinex.ApiResult
import com.valvinex.auth.domain.AuthRepository
import com.valvinex.auth.domain.AuthService

class ConsentRepositoryImpl(
    private val api: AuthRepository
) : AuthNetworkSource {

    override suspend fun consent(caseId: String): ApiResult<*> {
        return api.consent(
            url = caseId,
            request = ConsentRequest()
        ).fold(
            {
                // responseCode and errors are read only from ErrorDetails; other errors get a null
                // code and an empty list.
                ApiResult.Error(
                    message = it.message ?: "",
                    code = (it as? AuthService.ErrorDetails)?.responseCode,
                    errors = (it as? AuthService.ErrorDetails)?.errors ?: emptyList()
                )
            }, {
                ApiResult.Success(it)
            }
        )
    }
}
