/*
 * Adapts remote auth calls, which return an Either of AuthError or a value, into ApiResult through
 * mapResult and toErrorResult. updateProfile and register first fetch a session, keep it in
 * sessionData, then post to a URL taken from that session, and build their result from both
 * responses. getToken reads the stored session, so it only works after one of those two flows has
 * fetched a session. refresh takes its URL from the in-memory EnvironmentCache instead.
 */
package com.valvinex.auth.network

import arrow.core.Either
import arrow.core.flatMap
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

    override suspend fun getUser() = remoteApi.fronterLegals().mapResult()

    override suspend fun getProfile(caseId: String) = remoteApi.smsCode(caseId)

    override suspend fun updateProfile(
        login: String,
        lastNameInitial: String,
        token: (TokenDataNetwork) -> Unit
    ): ApiResult<DataResponse<LoginData>> {
        // flatMap short-circuits: if session() fails, login is never called and the session error
        // becomes the returned ApiResult.Error.
        return remoteApi.session().flatMap {
            sessionData = it
            remoteApi.login(it.login_url, LoginRequestNetwork(login, lastNameInitial))
        }.map {
            // The token callback runs only on success, after the response is built, with the token
            // from the login response, not the session.
            DataResponse(
                data = LoginData(
                    smscodeUrl = it.smscode_url,
                    verifyUrl = sessionData.verify_url,
                    token = it.token
                )
            ).also { token(it.data.token) }
        }.mapResult()
    }

    override suspend fun checkStatus(loing: String, verifySmsUrl: String) =
        remoteApi.setPassword(loing, UpdatePasswordRequest(verifySmsUrl)).mapResult()

    override suspend fun register(
        valvinexId: String,
        passportLastSymbols: String,
        phoneNumber: String
    ): ApiResult<*> {
        // sessionData is assigned before activate runs, so a failed activation still leaves the
        // new session stored for getToken.
        return remoteApi.session().flatMap {
            sessionData = it
            remoteApi.activate(
                it.patient_verify_url,
                ActivateRequest(
                    valvinex_id = valvinexId,
                    passport_last_symbols = passportLastSymbols,
                    phone_number = phoneNumber
                )
            )
        }.map {
            // verifyUrl comes from the session, while smscodeUrl and fronter come from the
            // activation response's data.
            it.data.let { data ->
                DataResponse(
                    ActivateData(
                        smscodeUrl = data.smscode_url,
                        verifyUrl = sessionData.verify_url,
                        fronter = data.fronter
                    )
                )
            }
        }.mapResult()
    }

    /**
     * Precondition: updateProfile or register must have completed its session step; otherwise the
     * lateinit read throws UninitializedPropertyAccessException.
     */
    override fun getToken(): String = sessionData.set_password_url

    /**
     * A missing features, patient or updateActivityUrl throws IllegalStateException instead of
     * returning ApiResult.Error.
     */
    override suspend fun refresh() =
        remoteApi.updateUserActivity(
            userResourcesInMemoryApi.features?.patient?.updateActivityUrl
                ?: throw IllegalStateException("updateActivityUrl == null")
        ).mapResult()

    override suspend fun update(
        securityHash: String,
        code: String,
        token: (TokenDataNetwork) -> Unit
    ): ApiResult<Unit> {
        // onRight invokes token only for a Right value, before fold converts the result.
        return remoteApi.verifySms(securityHash, VerifySmsRequestNetwork(code)).also { t ->
            t.onRight(token)
        }.fold(
            {
                it.toErrorResult()
            }, {
                ApiResult.Success(DataResponse(it))
            }) as ApiResult<Unit>
    }

    override suspend fun delete(
        securityHash: String,
        code: String
    ) = remoteApi.patientVerifySms(securityHash, VerifySmsRequestNetwork(code)).mapResult()

    private fun <T : Any> Either<AuthService.AuthError, T>.mapResult(): ApiResult<T> =
        fold(
            {
                it.toErrorResult()
            }, {
                ApiResult.Success(it)
            })

    /**
     * code and errors are filled only when the error is an ErrorDetails; otherwise code is null
     * and errors is an empty list.
     */
    private fun AuthService.AuthError.toErrorResult(): ApiResult.Error =
        ApiResult.Error(
            message = this.message ?: "",
            code = (this as? AuthService.ErrorDetails)?.responseCode,
            errors = (this as? AuthService.ErrorDetails)?.errors ?: emptyList()
        )
}
