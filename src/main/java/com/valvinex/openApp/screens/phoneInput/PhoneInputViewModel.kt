/*
 * Holds the phone screen's state and starts the auth session check. formattedPhone holds the
 * number being typed, and rawPhone carries the error text shown on the field. Both the Done key
 * and the proceed button go through doStartAuthSession. It validates the number locally first,
 * then calls checkPhoneNumber while the loader is shown. An invalid-number result goes to the
 * field, and any other failure goes to the error navigator.
 */
package com.valvinex.openApp.screens.phoneInput

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.authflow.AuthFlowState
import com.valvinex.R
import com.valvinex.auth.domain.PhoneNumberChecker
import com.valvinex.auth.domain.models.FlowType
import com.valvinex.base.PhoneFormatter
import com.valvinex.base.domain.ActionCallback
import com.valvinex.base.domain.Controller
import com.valvinex.base.domain.StringResources
import com.valvinex.base.domain.showLoader
import com.valvinex.components.utils.validator.Validator
import com.valvinex.components.utils.validator.toConditionData
import com.valvinex.uiComponents.adapters.UiErrorMessageProvider
import arrow.core.Either
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import navigation.ErrorNavigator

class PhoneInputViewModel(
    private val startAuthSession: PhoneNumberChecker,
    private val stringsProvider: StringResources,
    private val loader: Controller,
    private val errorMessageProvider: UiErrorMessageProvider,
    private val errorNavigator: ErrorNavigator,
    authFlowState: AuthFlowState,
    private val dialSupport: ActionCallback,
    private val phoneFormatter: PhoneFormatter
) : ViewModel() {

    /**
     * The when has no else, so it covers every FlowType value, and the chosen resource id is then
     * turned into text.
     */
    val title = when (authFlowState.flowType) {
        FlowType.Registration -> R.string.registration_input_phone_title
        FlowType.ResetPassword -> R.string.reset_password_input_phone_title
    }.let(stringsProvider::getString)

    val rawPhone = MutableStateFlow("")

    /**
     * Starts from the phone saved in the flow state, formatted. With no saved phone it starts as
     * the prefix "+7 (".
     */
    val formattedPhone = MutableStateFlow((authFlowState.phone?.let { phoneFormatter.formatPhone(it) } ?: "+7 ("))

    /**
     * The rule reads formattedPhone, casts its value to String and accepts it only if it is a
     * valid E.164 number. A failure writes the error_wrong_phone text to rawPhone.
     */
    private val phoneValidator = Validator(stringsProvider).apply {
        addVisibleField(
            formattedPhone,
            rawPhone,
            { v: Any? ->
                phoneFormatter.isValidPhone(v as String, PhoneFormatter.Format.E164)
            }.toConditionData(R.string.error_wrong_phone)
        )
    }

    fun callSupport() {
        dialSupport.invoke()
    }

    fun onInputActionDone() {
        doStartAuthSession()
    }

    fun onProceedClick() {
        doStartAuthSession()
    }

    private fun doStartAuthSession() {
        // A failed local check joins the validator errors and returns without calling the checker.
        if (!phoneValidator.validate()) {
            phoneValidator.joinErrors()
        } else {
            // Runs in viewModelScope, so the call is cancelled when the view model is cleared.
            viewModelScope.launch {
                loader.showLoader {
                    // Sends the formatted text as typed. A Right result needs no action here.
                    when (val checkResult = startAuthSession.checkPhoneNumber(formattedPhone.value)) {
                        is Either.Left -> when (val error = checkResult.value) {
                            is PhoneNumberChecker.CheckResult.InvalidPhoneNumber -> {
                                // Shown on the field, as the validator shows a wrong number.
                                rawPhone.value = stringsProvider.getString(R.string.error_wrong_phone)
                            }
                            is PhoneNumberChecker.CheckResult.Unspecified -> {
                                // For an Unspecified failure, its message is mapped to UI text and
                                // shown through the error navigator rather than on the field.
                                val message = errorMessageProvider.getUiErrorMessage(error.message)
                                errorNavigator.showError(message)
                            }
                        }

                        is Either.Right -> Unit
                    }
                }
            }
        }
    }
}
