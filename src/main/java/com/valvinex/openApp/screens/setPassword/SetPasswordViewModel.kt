/*
 * Holds the state of the set-password screen: a passport code, a password and a repeated password,
 * each as a state flow paired with an error flow. The Validator is given one condition per field
 * in init. onProceedButtonClick runs those local checks first, and only if they pass does it send
 * the values to AuthValidator inside the loader. Local failures, remote failures and remote
 * success are all reported through trackEvent.
 */
package com.valvinex.openApp.screens.setPassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.auth.analytics.KmmAuthAnalyticsEvents
import com.valvinex.auth.analytics.RegistrationNoIdSetPasswordSubmitEvent
import com.valvinex.auth.analytics.RegistrationSetPasswordSubmit
import com.valvinex.auth.analytics.ResetPasswordSetPasswordSubmit
import com.valvinex.auth.domain.AuthValidator
import com.valvinex.auth.domain.models.FlowType
import com.valvinex.base.domain.ActionCallback
import com.valvinex.base.domain.Controller
import com.valvinex.base.domain.StringResources
import com.valvinex.base.domain.showLoader
import com.valvinex.components.utils.validator.Validator
import com.valvinex.components.utils.validator.toConditionData
import com.valvinex.uiComponents.adapters.UiErrorMessageProvider
import app.authflow.AuthFlowState
import com.valvinex.components.utils.validator.ConditionData
import navigation.ErrorNavigator
import resources.Strings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class SetPasswordViewModel(
    private val input: Input,
    stringsProvider: StringResources,
    private val setPasswordUseCase: AuthValidator,
    private val loader: Controller,
    private val errorMessageProvider: UiErrorMessageProvider,
    private val errorNavigator: ErrorNavigator,
    private val dialSupport: ActionCallback,
    private val analytics: AnalyticsFlowTracker,
    private val authFlowState: AuthFlowState
) : ViewModel() {

    private val validator = Validator(stringsProvider)

    data class Input(val withPassport: Boolean)

    /**
     * Fixed at construction. Only a registration with a passport gets the passport title; a
     * password reset, or any flow without a passport, gets the default title.
     */
    val title = MutableStateFlow(
        when {
            authFlowState.flowType == FlowType.ResetPassword ||
                !input.withPassport -> stringsProvider.getString(Strings.titleDefault)
            else -> stringsProvider.getString(Strings.titleWithPassport)
        }
    )
    /**
     * The exact length the passport code must have. isCodeValid checks only the length, so "1234"
     * passes while "123" and "12345" fail.
     */
    val pinLength = 4

    val withPassport = MutableStateFlow(input.withPassport)
    val code = MutableStateFlow("")
    val codeError = MutableStateFlow("")

    val buttonTitle = MutableStateFlow(stringsProvider.getString(Strings.proceedButtonTitle))

    val password = MutableStateFlow("")
    val passwordError = MutableStateFlow("")
    val repeatPassword = MutableStateFlow("")
    val repeatPasswordError = MutableStateFlow("")

    /**
     * Chooses the analytics event from the flow type and from whether a passport is used;
     * failureReason stays null on success. Only the registration-without-passport event leaves out
     * patientRegistrationStepPassed.
     */
    private fun trackEvent(status: KmmAuthAnalyticsEvents.Status, failureReason: String? = null) {

        analytics.logEventWithParams(
            when (authFlowState.flowType) {
                FlowType.Registration -> when {
                    input.withPassport -> RegistrationSetPasswordSubmit(
                        status = status,
                        errorMessage = failureReason,
                        patientRegistrationStepPassed = authFlowState.patientRegistrationStepPassed
                    )
                    else -> RegistrationNoIdSetPasswordSubmitEvent(
                        status = status,
                        errorMessage = failureReason
                    )
                }
                FlowType.ResetPassword -> ResetPasswordSetPasswordSubmit(
                    status = status,
                    errorMessage = failureReason,
                    patientRegistrationStepPassed = authFlowState.patientRegistrationStepPassed
                )
            }
        )
    }

    init {
        // The code field is registered together with the withPassport flow, unlike the two
        // password fields, which are added through addVisibleField.
        validator.addField(
            code,
            codeError,
            withPassport,
            ConditionData({ isCodeValid(it as String) }, Strings.codeLengthInvalid)
        )
        validator.addVisibleField(
            password,
            passwordError,
            ConditionData({ isPasswordValid(it as String) }, Strings.passwordInvalid)
        )
        // Compares against the password's current value at validation time, so editing the first
        // field changes this field's result.
        validator.addVisibleField(
            repeatPassword,
            repeatPasswordError,
            ConditionData({ matchesPassword(it as String) }, Strings.passwordsMismatch)
        )
    }

    private fun isCodeValid(code: String) = code.length == pinLength

    private fun isPasswordValid(password: String): Boolean {
        /**
         * Регулярное выражение для проверки пароля
         * (?=.*\d) - проверяем наличие хотя бы одной цифры
         * (?=.*[a-z]) - проверяем наличие хотя бы одной маленькой буквы
         * (?=.*[A-Z]) - проверяем наличие хотя бы одной большой буквы
         */
        val passwordPattern =
            "^((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{$PASSWORD_MIN_LENGTH,})$"
        // With PASSWORD_MIN_LENGTH at 8, the pattern needs at least eight characters in total:
        // "abcDEF12" matches, but "abcdef12" fails for lack of an upper-case letter. The pattern
        // is compiled again on every call.
        val p = Pattern.compile(passwordPattern)
        return p.matcher(password).matches()
    }

    private fun matchesPassword(repeatPassword: String): Boolean {
        return repeatPassword == password.value
    }

    fun callSupport() {
        dialSupport()
    }

    fun onProceedButtonClick() {
        // A local failure stops here: the joined validator errors are logged and the use case is
        // not called.
        if (!validator.validate()) {
            trackEvent(KmmAuthAnalyticsEvents.Status.error, validator.joinErrors())
            return
        }
        // Runs in viewModelScope, so the request is cancelled once the ViewModel is cleared.
        viewModelScope.launch {
            loader.showLoader {
                // The code is sent only when the screen was opened with a passport, and that
                // choice is read from input rather than from the withPassport flow.
                setPasswordUseCase.validate(
                    AuthValidator.PasswordInput(
                        passportConfirmation = if (input.withPassport) code.value else null,
                        password = password.value,
                        passwordConfirmation = repeatPassword.value
                    )
                ).fold(
                    {
                        // Failure branch: the error is mapped to a UI message, which is both shown
                        // and logged as the failure reason.
                        val message = errorMessageProvider.getUiErrorMessage(it.message)
                        errorNavigator.showError(message)
                        trackEvent(KmmAuthAnalyticsEvents.Status.error, message)
                    },
                    {
                        // The success branch only logs the event.
                        trackEvent(KmmAuthAnalyticsEvents.Status.success)
                    }
                )
            }
        }
    }

    companion object {
        /**
         * The minimum length inserted into the password pattern's quantifier.
         */
        const val PASSWORD_MIN_LENGTH = 8
    }
}
