/*
 * Holds the login screen's phone, password and error texts as state flows and turns a login
 * request into an SMS verification step. login() formats the phone to E.164, sends it with the
 * password through the login manager, saves both on success and starts verification under
 * AUTH_SCOPE. The callback registered in init under that same scope finishes sign-in with the
 * received code and tracks success, failure and resends. Editing the password clears the three
 * error flows, and on devices below Android O stored credentials are cleared and then fed back
 * into the phone and password fields.
 */
package com.valvinex.auth.screens.login

import android.os.Build
import com.valvinex.DataResponse
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.api.auth.LoginData
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.arch.managers.navigator.LockScreenSetupContext
import com.valvinex.auth.analytics.KmmAuthAnalyticsEvents
import com.valvinex.auth.analytics.SmsConfirmSubmit
import com.valvinex.auth.domain.AuthFlowRouter
import com.valvinex.auth.domain.StartScreen
import com.valvinex.base.PhoneFormatter
import com.valvinex.ApiResult
import com.valvinex.base.domain.actions.PayloadAction
import com.valvinex.base.domain.actions.collectActionsInScope
import com.valvinex.environment.domain.UserResourcesInMemoryApi
import com.valvinex.verification.managers.VerificationFragmentStyle
import app.analytics.auth.CallClickEvent
import app.analytics.auth.LoginEnterClickEvent
import app.analytics.auth.LoginResetPasswordClick
import app.analytics.auth.SmsResendClick
import resources.Strings
import state.StateStore
import app.model.isNotLoaded
import app.validation.PhoneNumber
import verificationservice.VerificationCallback
import verificationservice.VerificationManager
import androidx.lifecycle.viewModelScope
import state.LoginCredentials
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class LoginViewModel(
    private val credentialsManager: StateStore,
    private val loginManager: LoginManager,
    private val verificationManager: VerificationManager,
    private val authFlowNavigator: AuthFlowRouter,
    private val userResourcesInMemoryApi: UserResourcesInMemoryApi,
    private val phoneFormatter: PhoneFormatter,
) : BaseViewModel() {

    /**
     * Each error flow holds an empty string when no error is shown, and resetFields empties all
     * three.
     */
    val generalErrorState = MutableStateFlow("")
    val passwordErrorState = MutableStateFlow("")
    val phoneErrorState = MutableStateFlow("")
    /**
     * Starts with the country prefix, so the phone value is non-empty until the user deletes all
     * of it.
     */
    val phoneState = MutableStateFlow("+7 (")
    val passwordState = MutableStateFlow("")

    /**
     * True only when both fields hold text and no execution is running; for example, the initial
     * "+7 (" with an empty password gives false, and typing one password character while idle
     * gives true.
     */
    val isLoginEnabled = combine(
        phoneState,
        passwordState,
        executionFlow(),
    ) { phone, password, isLoading ->
        phone.isNotEmpty() && password.isNotEmpty() && !isLoading
    }

    private fun resetFields() {
        passwordErrorState.value = ""
        generalErrorState.value = ""
        phoneErrorState.value = ""
    }

    init {
        // Registered under AUTH_SCOPE, the same key later passed to startVerification, so the
        // verification flow reaches this callback; the registration is given viewModelScope.
        verificationManager.callbackRegistry().register(
            AUTH_SCOPE,
            object : VerificationCallback {
                // Completes sign-in with the verify URL and the code the user entered.
                override suspend fun verify(url: String, code: String) = loginManager.signIn(url, code) as ApiResult<*>

                override fun onVerificationError(errorMessage: String) {
                    analyticsTracker.track(SmsConfirmSubmit(KmmAuthAnalyticsEvents.Status.error, errorMessage))
                }

                override fun onResendClick() {
                    analyticsTracker.track(SmsResendClick)
                }

                override fun onVerificationSuccess() {
                    analyticsTracker.track(SmsConfirmSubmit(KmmAuthAnalyticsEvents.Status.success))
                    // Lock-screen setup opens only when the loaded user has nothing left to fill
                    // in; otherwise success is just tracked and the required-data monitor asks for it.
                    if (userResourcesInMemoryApi.isNotLoaded) {
                        appNavigator.openLockScreenSetup(LockScreenSetupContext.LoginFlow)
                    }
                }
            },
            viewModelScope,
        )
        // Below Android O the stored credentials are cleared first, and then each non-null action
        // from the store fills the phone field and, when present, the password.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            credentialsManager.clearState()
            (credentialsManager.observeState() as Flow<PayloadAction?>).filterNotNull().collectActionsInScope(viewModelScope, {
                val credentials = (it as PayloadAction).payload as LoginCredentials
                phoneState.value = credentials.phone
                credentials.password?.let {
                    passwordState.value = it
                }
            })
        }
        // Editing the password clears all shown errors
        viewModelScope.launch {
            // A StateFlow emits its current value on collection, so this also runs once at start,
            // and after that only on distinct values.
            passwordState.collect {
                resetFields()
            }
        }
    }

    fun onLoginClick() {
        analyticsTracker.track(CallClickEvent("login"))
        invokeUseCase()
    }

    fun login() {
        // Clears earlier errors before validating, so only this attempt's result is shown.
        resetFields()
        val phone = phoneState.value
        val e164Phone = phoneFormatter.formatPhoneOrNull(phone, PhoneFormatter.Format.E164)
        // A phone that cannot be formatted stops here with a field error, and no request is sent.
        if (e164Phone == null) {
            val r_ = dataSource.getString(Strings.invalidPhoneError)
            analyticsTracker.track(LoginEnterClickEvent("error", r_))
            phoneErrorState.value = r_
            return
        }
        // doIt receives the request, a success handler and an error handler.
        doIt(
            { loginManager.signUp(e164Phone, passwordState.value) as ApiResult<DataResponse<LoginData>> },
            { response ->
                credentialsManager.saveState(
                    e164Phone,
                    passwordState.value,
                )
                analyticsTracker.track(LoginEnterClickEvent("success"))
                // Verification gets the phone as typed, plus the SMS-code and verify URLs from the
                // response.
                verificationManager.startVerification(
                    phoneState.value,
                    response.data.smscodeUrl,
                    response.data.verifyUrl,
                    VerificationFragmentStyle.Auth,
                    AUTH_SCOPE,
                )
            },
            { _, errors, _ ->
                val errorMessage = errors.firstOrNull()?.message
                    ?: dataSource.getString(Strings.loginError)
                analyticsTracker.track(LoginEnterClickEvent("error", errorMessage))
                passwordErrorState.value = ""
                generalErrorState.value = errorMessage
                true
            },
            withLoader = true,
        )
    }

    fun onResetPasswordClick() {
        analytics.track(LoginResetPasswordClick)
        // If formatting gives null or parsing yields no number, the reset flow starts with no
        // phone.
        val size = phoneFormatter.formatPhoneOrNull(phoneState.value)?.let { PhoneNumber.parse(it) }?.getOrNull()
        authFlowNavigator.showAuthFlow(
            StartScreen.ResetPassword,
            size?.value,
        )
    }

    companion object {
        /**
         * Shared key that links the registered callback to startVerification.
         */
        private const val AUTH_SCOPE = "com.valvinex.feature_auth.screens.login"
    }
}
