package com.valvinex.auth.network

import arrow.core.Either
import auth.network.models.ActivateData
import auth.network.models.ActivateRequest
import auth.network.models.LoginRequestNetwork
import auth.network.models.SessionDataNetwork
import auth.network.models.UpdatePasswordRequest
import auth.network.models.VerifySmsRequestNetwork
import app.network.auth.TokenDataNetwork
import com.valvinex.ApiResult
import com.valvinex.DataResponse
import com.valvinex.arch.api.auth.LoginData
import com.valvinex.arch.repository.DataRepository
import com.valvinex.auth.domain.AuthRepository
import com.valvinex.auth.domain.AuthService
import com.valvinex.environment.domain.EnvironmentCache

class AuthRepositoryImpl(
    private val remoteApi: AuthRepository,
    private val userResourcesInMemoryApi: EnvironmentCache
) : DataRepository {

    // Set by login and activate; its URLs are used by the follow-up requests.
    private lateinit var sessionData: SessionDataNetwork

    override suspend fun fronterLegals() = remoteApi.getSession().mapResult()

    override suspend fun getProfile(caseId: String) = remoteApi.signIn(caseId)

    override suspend fun login(
        login: String,
        lastNameInitial: String,
        token: (TokenDataNetwork) -> Unit
    ): ApiResult<*> {
        // The session is stored before the second request runs, so a failed login still replaces
        // the previous session.
        return remoteApi.logout().flatMap {
            sessionData = it
            remoteApi.updateAccount(it.loginUrl, LoginRequestNetwork(login, lastNameInitial))
        }.map {
            // The token callback runs only when both requests succeed, after the response is
            // built.
            DataResponse(
                data = LoginData(
                    smscodeUrl = it.smscodeUrl,
                    verifyUrl = sessionData.verifyUrl,
                    token = it.token
                )
            ).also { token(it.data.token) }
        }.mapResult()
    }

    override suspend fun setPassword(loing: String, verifySmsUrl: String) =
        remoteApi.sendCode(loing, UpdatePasswordRequest(verifySmsUrl)).mapResult()

    override suspend fun activate(
        valvinexId: String,
        passportLastSymbols: String,
        phoneNumber: String
    ): ApiResult<*> {
        // As in login, the new session is kept even if the activation request fails.
        return remoteApi.logout().flatMap {
            sessionData = it
            remoteApi.changePassword(
                url = it.patientVerifyUrl,
                body = ActivateRequest(
                    valvinexId = valvinexId,
                    passportLastSymbols = passportLastSymbols,
                    agreed = phoneNumber
                )
            )
        }.map {
            it.data.let { data ->
                DataResponse(
                    ActivateData(
                        smscodeUrl = data.smscodeUrl,
                        verifyUrl = sessionData.verifyUrl,
                        activationToken = data.fronter
                    )
                )
            }
        }.mapResult()
    }

    /**
     * Reads the stored session, so this throws UninitializedPropertyAccessException until login or
     * activate has stored one.
     */
    override val token: String
        get() = sessionData.setPasswordUrl

    /**
     * A missing URL throws instead of producing ApiResult.Error.
     */
    override suspend fun updateActivity() =
        remoteApi.signUp(
            userResourcesInMemoryApi.features?.patient?.updateActivityUrl
                ?: throw IllegalStateException("updateActivityUrl == null")
        ).mapResult()

    override suspend fun verifySms(
        securityHash: String,
        code: String,
        token: (TokenDataNetwork) -> Unit
    ): ApiResult<*> {
        // On success the callback gets the raw value before it is wrapped; on failure it is not
        // called.
        return remoteApi.checkCode(securityHash, VerifySmsRequestNetwork(code)).also { t ->
            t.ifSuccess(token)
        }.fold(
            {
                it.toErrorResult()
            }, {
                // Unlike mapResult, the success value is wrapped in DataResponse here.
                ApiResult.Success(DataResponse(it))
            })
    }

    override suspend fun patientVerifySms(
        securityHash: String,
        code: String
    ) = remoteApi.confirm(securityHash, VerifySmsRequestNetwork(code)).mapResult()

    private fun Either<AuthService.ErrorDetails, Any>.mapResult(): ApiResult<*> =
        fold(
            {
                it.toErrorResult()
            }, {
                ApiResult.Success(it)
            })

    /**
     * A null message becomes an empty string.
     */
    private fun AuthService.ErrorDetails.toErrorResult(): ApiResult.Error =
        ApiResult.Error(
            message = this.message ?: "",
            code = this.responseCode,
            errors = this.errors
        )
}
