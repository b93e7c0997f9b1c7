/*
 * Runs account activation and the following password setup. The user's login, code and phone are
 * validated, then sent to the repository's register call. On success the consent documents are
 * stored and SMS verification starts under VERIFICATION_ID. The callback registered in init for
 * that ID signs in, and on success it navigates to password setup with the repository token.
 * setPassword validates the password pair, calls checkStatus and then fetchUsersMe, and may open
 * lock-screen setup. Each success and error is tracked in analytics.
 */
package com.valvinex.auth.screens.activation

import com.valvinex.BaseErrorResponse
import com.valvinex.DataResponse
import com.valvinex.ResponseError
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.arch.managers.navigator.LockScreenSetupContext
import com.valvinex.arch.repository.DataRepository
import com.valvinex.auth.analytics.KmmAuthAnalyticsEvents.Status
import com.valvinex.auth.analytics.SmsConfirmSubmit
import com.valvinex.auth.domain.AuthFlowRouter
import com.valvinex.auth.domain.StartScreen
import com.valvinex.base.PhoneFormatter
import com.valvinex.components.utils.validator.Validator
import com.valvinex.components.utils.validator.toConditionData
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.verification.managers.VerificationFragmentStyle
import consent.ConsentDocuments
import app.analytics.auth.CallClickEvent
import app.analytics.auth.NoIdClick
import app.analytics.auth.RegistrationSetPasswordSubmitEvent
import app.analytics.auth.RegistrationSmsResendClickEvent
import app.analytics.auth.RegistrationSubmitEvent
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import consent.network.models.toDomain
import navigation.actions.SetPasswordDirections
import com.valvinex.ApiResult
import androidx.lifecycle.viewModelScope
import resources.getInt
import auth.network.models.ActivateData
import resources.Integers
import resources.Strings
import app.model.UserHandler
import userresources.isLockScreenSetupRequired
import verificationservice.VerificationCallback
import verificationservice.VerificationManager

class ActivationViewModel(
    private val authRepository: DataRepository,
    private val verificationManager: VerificationManager,
    private val loginManager: LoginManager,
    private val authFlowNavigator: AuthFlowRouter,
    private val userResourcesInMemoryApi: EnvironmentCache,
    private val phoneFormatter: PhoneFormatter,
    private val userHandler: UserHandler,
) : BaseViewModel() {
    /**
     * Null until activation succeeds; the verification callback's getUser reads it from here.
     */
    val verificationResult = MutableStateFlow<ConsentDocuments?>(null)
    val login = MutableStateFlow("")
    val code = MutableStateFlow("")
    val codeError = MutableStateFlow("")
    /**
     * Prefilled with the dial prefix, so a phone holding only "+7 (" counts as not entered.
     */
    val phone = MutableStateFlow("+7 (")
    val phoneError = MutableStateFlow("")
    /**
     * Example: login "a", code "1234" and phone "+7 (" give false, because the phone is still only
     * the prefix.
     */
    val isActivateEnabled =
        combine(login, code, phone) { login, code, phone ->
            return@combine login.isNotEmpty() && code.isNotEmpty() && phone.isNotEmpty() && phone != "+7 ("
        }
    val password = MutableStateFlow("")
    val passwordError = MutableStateFlow("")
    val repeatPassword = MutableStateFlow("")
    val repeatPasswordError = MutableStateFlow("")

    /**
     * Registers the callback under VERIFICATION_ID so that the startVerification call in
     * onActivationSuccess, which uses the same ID, reaches these overrides.
     */
    init {
        verificationManager
            .callbackRegistry()
            .register(
                id = VERIFICATION_ID,
                verificationCallback =
                    object : VerificationCallback {
                        override fun onResendClick() {
                            analytics.track(RegistrationSmsResendClickEvent)
                        }

                        // Returns the documents stored in onActivationSuccess, or null if
                        // verification runs before activation has succeeded.
                        override fun getUser(): ConsentDocuments? {
                            return verificationResult.value
                        }

                        override fun onVerificationSuccess() {
                            analytics.track(SmsConfirmSubmit(Status.success))
                            // Passes the repository's current token as the argument of the
                            // set-password navigation action.
                            navigate(SetPasswordDirections.createAction(authRepository.token))
                        }

                        // Delegates the code check to loginManager.signIn and casts its result to
                        // ApiResult<*>.
                        override suspend fun verify(
                            url: String,
                            code: String,
                        ) = loginManager.signIn(url, code) as ApiResult<*>

                        override fun onVerificationError(errorMessage: String) {
                            analytics.track(
                                SmsConfirmSubmit(Status.error, errorMessage),
                            )
                        }
                    },
                viewModelJob = viewModelScope,
            )
    }

    /**
     * Pairs phone with phoneError and code with codeError, each with one condition and the message
     * resource shown when it fails; activate depends on this.
     */
    private val activationValidator =
        Validator(dataSource).also { validator ->
            validator.addVisibleField(
                phone,
                phoneError,
                *
                    arrayOf(
                        { v: Any? -> (v as String).isPhoneValid() }
                            .toConditionData(Strings.phoneInvalid),
                    ),
            )
            validator.addVisibleField(
                code,
                codeError,
                *
                    arrayOf(
                        { text: Any? -> (text as String).isCodeLengthValid() }
                            .toConditionData(Strings.codeLengthInvalid),
                    ),
            )
        }

    /**
     * Used only by setPassword and pairs the password fields with their error flows the same way.
     */
    private val passwordValidator =
        Validator(dataSource).also {
            with(it) {
                addVisibleField(
                    password,
                    passwordError,
                    *
                        arrayOf(
                            { v: Any? -> (v as String).isPasswordValid() }
                                .toConditionData(Strings.passwordInvalid),
                        ),
                )
                // The repeat field is compared with password.value at validation time, so editing
                // password after repeatPassword is checked against the newest value.
                addVisibleField(
                    repeatPassword,
                    repeatPasswordError,
                    *
                        arrayOf(
                            { v: Any? -> (v as String).isRepeatPasswordMatching() }
                                .toConditionData(Strings.passwordsMismatch),
                        ),
                )
            }
        }

    /**
     * Tracks the success, stores the consent documents for getUser, then starts SMS verification
     * with the phone as login and the URLs from the response.
     */
    private fun onActivationSuccess(response: DataResponse<ActivateData>) {
        analytics.track(RegistrationSubmitEvent("success"))
        val activateData = response.data
        verificationResult.value =
            activateData.fronter.consent_documents.toDomain()
        verificationManager.startVerification(
            login = phone.value,
            smsVerificationUrl = activateData.smscodeUrl,
            api = activateData.verifyUrl,
            style = VerificationFragmentStyle.Auth,
            id = VERIFICATION_ID,
            isRetry = false,
            // setPassword loads the user, so the required-data monitor asks for what is owed after it
            sendUsersMeOnSuccess = false,
        )
    }

    /**
     * Takes the first non-empty error message, or an empty string if none exists. Example:
     * messages "" and "Invalid code" give "Invalid code". Always returns false.
     */
    private fun handleActivationError(
        response: Any?,
        errors: List<ResponseError>,
        statusCode: Int?,
    ): Boolean {
        val errorMessage =
            errors
                .map { error -> error.message }
                .firstOrNull { message -> message.isNotEmpty() }
                .orEmpty()
        analytics.track(
            RegistrationSubmitEvent(
                status = "error",
                errorMessage = errorMessage,
            ),
        )
        return false
    }

    private fun handlePasswordSuccess() {
        analytics.track(RegistrationSetPasswordSubmitEvent("success"))
        // Opens lock-screen setup only when the environment cache reports it is required;
        // otherwise nothing more happens here.
        if (userResourcesInMemoryApi.isLockScreenSetupRequired()) {
            appNavigator.openLockScreenSetup(
                LockScreenSetupContext.ActivationFlow,
            )
        }
    }

    private fun handlePasswordError(
        response: Any?,
        errors: List<ResponseError>,
        statusCode: Int?,
    ): Boolean {
        // Builds the message in the same way as handleActivationError and also always returns
        // false.
        val errorMessage =
            errors
                .map { error -> error.message }
                .firstOrNull { message -> message.isNotEmpty() }
                .orEmpty()
        analytics.track(
            RegistrationSetPasswordSubmitEvent(
                status = "error",
                error_message = errorMessage,
            ),
        )
        return false
    }

    private fun String.isPhoneValid(): Boolean {
        // Checks the text as an E.164 phone number through phoneFormatter.
        return phoneFormatter.isValidPhone(this, PhoneFormatter.Format.E164)
    }

    private fun String.isCodeLengthValid(): Boolean {
        // The expected length comes from the codeLength integer resource, so only an exact match
        // passes.
        return this.length == dataSource.getInt(Integers.codeLength)
    }

    private fun String.isPasswordValid(): Boolean {
        // Needs at least one digit, one lowercase letter, one uppercase ASCII letter and at least
        // 8 characters. Example: "Passw0rd" matches, but "password1" fails for lack of an
        // uppercase letter.
        return Pattern
            .compile("^((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,})$")
            .matcher(this)
            .matches()
    }

    private fun String.isRepeatPasswordMatching(): Boolean {
        return this == password.value
    }

    fun activate() {
        // Calls register only when both activation fields pass validation; on failure nothing is
        // sent or tracked here.
        if (activationValidator.validate()) {
            // Requests the loader and routes the result to onActivationSuccess or
            // handleActivationError.
            doIt<DataResponse<ActivateData>>(
                block = {
                    authRepository.register(
                        login.value,
                        code.value,
                        phone.value,
                    ) as ApiResult<DataResponse<ActivateData>>
                },
                onSuccess = { onActivationSuccess(it) },
                customErrorHandler = { response, errors, statusCode ->
                    handleActivationError(
                        response,
                        errors,
                        statusCode,
                    )
                },
                withLoader = true,
            )
        }
    }

    fun openRegistration() {
        // Tracks the click as "registration" before calling invokeUseCase.
        analytics.track(CallClickEvent("registration"))
        invokeUseCase()
    }

    fun openRegistrationWithoutValviNexId() {
        analytics.track(NoIdClick)
        // Opens the auth flow at the registration screen for users without an ID, passing null as
        // the second argument.
        authFlowNavigator.showAuthFlow(
            StartScreen.RegistrationForPatientWithoutValviNexId,
            null,
        )
    }

    /**
     * Resets only the code and phone errors; the password error flows keep their values.
     */
    fun clearErrors() {
        codeError.value = ""
        phoneError.value = ""
    }

    fun setPassword(url: String) {
        if (passwordValidator.validate()) {
            // checkStatus runs before fetchUsersMe in one block, so the user is loaded only after
            // the status call has returned; this matches sendUsersMeOnSuccess = false in
            // onActivationSuccess.
            doIt<Unit>(
                block = {
                    authRepository.checkStatus(url, password.value)
                    userHandler.fetchUsersMe()
                },
                onSuccess = {
                    handlePasswordSuccess()
                },
                customErrorHandler = { response, errors, statusCode ->
                    handlePasswordError(response, errors, statusCode)
                },
                withLoader = true,
            )
        } else {
            // When validation fails, the validator's joined error text is tracked as the error
            // message and no request is sent.
            val errorMessage = passwordValidator.joinErrors()
            analytics.track(
                RegistrationSetPasswordSubmitEvent(
                    status = "error",
                    error_message = errorMessage,
                ),
            )
        }
    }

    companion object {
        /**
         * Used by both the callback registration and startVerification, so the two must keep the
         * same value.
         */
        private const val VERIFICATION_ID = "com.valvinex.feature_auth.screens.activation"
    }
}
