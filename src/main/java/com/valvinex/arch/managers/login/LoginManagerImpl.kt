/*
 * Tracks whether the user is logged in and runs sign-in, sign-up and logout. The login flag starts
 * from stored tokens and the full-token flag, and is exposed as state. onComplete and
 * onLoginSuccess set it to true and notify the registered listeners through handler, while reset
 * sets it to false and starts cleanup on an IO coroutine. signIn and signUp pass repository
 * callbacks that save the returned tokens, and signUpWithCode chains sign-up, the SMS-code
 * request, sign-in and user loading into one request.
 */
package com.valvinex.arch.managers.login

import arrow.core.Either
import app.network.auth.TokenDataNetwork
import com.valvinex.DataResponse
import com.valvinex.ApiResult
import com.valvinex.AuthTokens
import com.valvinex.RefreshTokenStorage
import com.valvinex.arch.api.DataRequestBuilder
import com.valvinex.arch.api.auth.LoginData
import com.valvinex.arch.managers.handlers.HandlerManagerImpl
import com.valvinex.arch.repository.DataRepository
import com.valvinex.auth.domain.AuthCallback
import com.valvinex.auth.domain.AuthNavigator
import com.valvinex.auth.domain.StartScreen
import com.valvinex.base.domain.Controller
import com.valvinex.base.domain.showLoader
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.lockScreen.domain.LockCodeHandlerProvider
import com.valvinex.patients.domain.PatientsStore
import json.CallEventSource
import json.DispatchersProvider
import kotlin.reflect.typeOf
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.serializerOrNull
import logging.Logger2

class LoginManagerImpl(
    private val prefs: CallEventSource,
    private val authRepository: DataRepository,
    private val clearLocalData: LoginAction,
    private val loadUser: LoadUserUseCase,
    private val dispatchersProvider: DispatchersProvider,
    private val userResourcesInMemoryApi: EnvironmentCache,
    private val patientInMemoryApi: PatientsStore,
    private val loader: Controller,
    private val savePinCodeUseCaseFactory: LockCodeHandlerProvider,
    private val showAuthFlow: AuthNavigator,
    private val saveAuthTokens: RefreshTokenStorage,
) : LoginManager, AuthCallback {

    /**
     * Every entry is cast to LoginListener when listeners are notified, so registering any other
     * type throws ClassCastException at that point.
     */
    override val handler: HandlerManagerImpl = HandlerManagerImpl()

    override val state: MutableStateFlow<Boolean>
        get() = loggedIn

    /**
     * Starts true only when both tokens parse and isFullToken is set; saving tokens through signUp
     * does not set that flag.
     */
    private val loggedIn: MutableStateFlow<Boolean> =
        MutableStateFlow(prefs.parseAccessToken().getOrNull() != null && prefs.parseRefreshToken().getOrNull() != null && prefs.isFullToken)

    /**
     * Same steps as onLoginSuccess, except that no tokens are saved.
     */
    override fun onComplete() {
        prefs.isFullToken = true
        loggedIn.value = true
        handler.forEach { (it as LoginListener).onLoggedIn() }
    }

    /**
     * Acts only while logged in, so a repeated call does nothing; the flag is cleared before
     * cleanup starts, so observers of state see the logout at once.
     */
    override fun reset() {
        if (loggedIn.value) {
            loggedIn.value = false
            // GlobalScope lets the cleanup outlive the caller, and reset returns before the
            // cleanup finishes.
            GlobalScope.launch(dispatchersProvider.io()) {
                loader.showLoader {
                    kotlin.runCatching {
                        // Failures from listeners and from clearLocalData are caught and logged
                        // separately, so the cache clears and navigation still run; a failure in
                        // those last steps is caught by the outer runCatching.
                        kotlin.runCatching { handler.forEach { (it as LoginListener).onLoggedOut() } }.onFailure {
                            Logger2.error(it, "Ошибка логаута")
                        }
                        kotlin.runCatching { clearLocalData() }.onFailure {
                            Logger2.error(it, "Ошибка логаута")
                        }
                        userResourcesInMemoryApi.clear()
                        patientInMemoryApi.clear()
                        showAuthFlow.navigate(StartScreen.Welcome)
                    }.onFailure { Logger2.error(it, "Ошибка логаута") }
                }
            }
        }
    }

    /**
     * On success the repository calls onLoginSuccess with the token data, which saves the tokens
     * and marks the user as logged in.
     */
    override suspend fun signIn(phoneNumber: String, password: String):
            ApiResult<Unit> = authRepository.update(
        phoneNumber,
        password,
        ::onLoginSuccess
    )

    override suspend fun signUp(
        phoneNumber: String,
        password: String,
    ): ApiResult<DataResponse<LoginData>> {
        // Stored tokens are cleared first; saveTokens then stores the new pair but leaves
        // isFullToken and loggedIn unchanged.
        prefs.resetTokens()
        return authRepository.updateProfile(
            phoneNumber,
            password,
            ::saveTokens
        )
    }

    // Signs up, signs in through the returned verification URL with the default PIN and loads the user;
    // the lock password is saved only when the whole request succeeds.
    override suspend fun signUpWithCode(
        phoneNumber: String,
        password: String,
        lockPassword: String
    ): ApiResult<Unit> {
        val dataRequestBuilder: DataRequestBuilder<Unit> = DataRequestBuilder(
            request = request@{
                val signUpResult = signUp(phoneNumber, password)
                // A failed step throws, so the request ends as a failure and the rest is skipped.
                if (signUpResult !is ApiResult.Success) error("Sign-up failed")
                val smsProfileResult = authRepository.getProfile(
                    signUpResult.data.data.smscodeUrl
                )
                if (!smsProfileResult.isRight()) error("SMS code request failed")
                // The Right case was checked on the line above; a null data or verify_url also
                // ends the request as a failure.
                val verifyUrl = (smsProfileResult as Either.Right<auth.network.models.SmsCodeResponseNetwork>).value.data?.verify_url ?: error("No verify_url")
                val signInResult = signIn(
                    phoneNumber = verifyUrl,
                    password = getPinCode()
                )
                if (signInResult !is ApiResult.Success) error("Sign-in failed")
                val loadUserResult = loadUser.invoke()
                // The when covers only Unspecified, whose wrapped exception is rethrown so that
                // the whole request fails.
                if (loadUserResult.isLeft()) {
                    throw when (val exception = (loadUserResult as Either.Left).value) {
                        is LoadUserUseCase.LoadUserResult.Unspecified -> exception.exception
                    }
                }
            },
            serializerOrNull(typeOf<Unit>())
        )

        dataRequestBuilder.setOnSuccess {
            // The provider is invoked here to get the handler that stores lockPassword.
            savePinCodeUseCaseFactory().handleCode(lockPassword)
        }

        return dataRequestBuilder.processRequest()
    }

    private fun saveTokens(
        token: TokenDataNetwork,
    ) {
        saveAuthToken(token)
    }

    private fun saveAuthToken(
        token: TokenDataNetwork,
    ) {
        // If AuthTokens.create rejects the pair, requireNotNull throws IllegalArgumentException
        // and nothing is saved.
        saveAuthTokens.save(
            requireNotNull(
                AuthTokens.create(
                    accessToken = token.access,
                    refreshToken = token.refresh,
                ).getOrNull()
            ),
        )
    }

    /**
     * Tokens are saved before the flag is set, so listeners that run onLoggedIn can already read
     * them.
     */
    private fun onLoginSuccess(result: TokenDataNetwork) {
        saveAuthToken(result)
        prefs.isFullToken = true
        loggedIn.value = true
        handler.forEach { (it as LoginListener).onLoggedIn() }
    }

    companion object {

        /**
         * A fixed code that signUpWithCode passes as the password in its sign-in step.
         */
        private val DEFAULT_PIN = "0000"

        fun getPinCode(): String = DEFAULT_PIN
    }
}
