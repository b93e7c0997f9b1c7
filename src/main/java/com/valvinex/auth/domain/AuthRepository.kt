/*
 * Declares the legacy auth calls as suspend functions that return Either, with
 * AuthService.AuthError on the left, so a failure arrives as a value rather than an exception.
 * fronterLegals and session take no URL, and every other call takes one. Where a call has a
 * request body, that body is nullable. A right side of Unit means the call reports only success.
 */
package com.valvinex.auth.domain

import app.network.auth.TokenDataNetwork
import arrow.core.Either
import auth.network.models.ActivateDataNetwork
import auth.network.models.ActivateRequest
import auth.network.models.ApiLoginDataNetwork
import auth.network.models.ConsentDataNetwork
import auth.network.models.ConsentRequest
import auth.network.models.LoginRequestNetwork
import auth.network.models.SessionDataNetwork
import auth.network.models.SmsCodeResponseNetwork
import auth.network.models.UpdatePasswordRequest
import auth.network.models.VerifySmsRequestNetwork
import com.valvinex.DataResponse
import consent.ConsentDocuments

/**
 * The legacy auth calls (session, login, activation, SMS code, password, consent). Every URL
 * argument is one the backend handed out earlier (session links, bootloader resources).
 */
interface AuthRepository {
    suspend fun fronterLegals(): Either<AuthService.AuthError, ConsentDocuments>

    suspend fun smsCode(url: String): Either<AuthService.AuthError, SmsCodeResponseNetwork>

    suspend fun updateUserActivity(url: String): Either<AuthService.AuthError, Unit>

    suspend fun patientVerifySms(url: String, smsRequest: VerifySmsRequestNetwork?): Either<AuthService.AuthError, Unit>

    suspend fun session(): Either<AuthService.AuthError, SessionDataNetwork>

    /**
     * Success here is wrapped in DataResponse, unlike the other calls, which return their model or
     * Unit directly.
     */
    suspend fun activate(url: String, request: ActivateRequest?): Either<AuthService.AuthError, DataResponse<ActivateDataNetwork>>

    suspend fun setPassword(url: String, request: UpdatePasswordRequest?): Either<AuthService.AuthError, Unit>

    /**
     * Takes the same request type as patientVerifySms but returns tokens on success, while
     * patientVerifySms returns Unit.
     */
    suspend fun verifySms(url: String, request: VerifySmsRequestNetwork?): Either<AuthService.AuthError, TokenDataNetwork>

    suspend fun login(url: String, request: LoginRequestNetwork?): Either<AuthService.AuthError, ApiLoginDataNetwork>

    suspend fun consent(url: String, request: ConsentRequest?): Either<AuthService.AuthError, ConsentDataNetwork>
}
