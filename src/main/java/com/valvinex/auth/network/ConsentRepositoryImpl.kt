package com.valvinex.auth.network

import auth.network.models.ConsentRequest
import com.valvinex.ApiResult
import com.valvinex.auth.domain.AuthRepository

class ConsentRepositoryImpl(
    private val api: AuthRepository
) : AuthNetworkSource {

    override suspend fun consent(caseId: String): ApiResult<*> {
        // caseId is sent as the request URL, with a default ConsentRequest as the body.
        return api.submitForm(
            url = caseId,
            body = ConsentRequest()
        ).fold(
            {
                // Same mapping as AuthRepositoryImpl's error results.
                ApiResult.Error(
                    message = it.message ?: "",
                    code = it.responseCode,
                    errors = it.errors
                )
            }, {
                ApiResult.Success(it)
            }
        )
    }
}
