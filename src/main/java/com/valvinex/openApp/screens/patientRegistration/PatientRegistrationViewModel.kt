/*
 * Holds the state of a patient registration form and submits it. Initialisation reads the birth
 * date bounds, loads the consent documents and registers four validated fields. The input flows
 * are public mutable state that the UI writes directly. proceed() reads those flows: it either
 * signals a validation failure through actionState, or calls submitRequest under the loader. Every
 * outcome of proceed() is logged through analytics, and failures are also sent to the error
 * navigator.
 */
package com.valvinex.openApp.screens.patientRegistration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.arch.managers.navigator.MapNavigator
import com.valvinex.auth.analytics.KmmAuthAnalyticsEvents
import com.valvinex.auth.analytics.RegistrationNameSubmitEvent
import com.valvinex.auth.domain.AuthRequestRepository
import com.valvinex.auth.domain.AuthStateProvider
import com.valvinex.base.domain.ActionCallback
import com.valvinex.base.domain.Controller
import com.valvinex.base.domain.StringResources
import com.valvinex.base.domain.actions.ToggleAction
import com.valvinex.base.domain.showLoader
import com.valvinex.components.utils.validator.isTrue
import com.valvinex.components.utils.validator.notBlank
import com.valvinex.components.utils.validator.notNull
import com.valvinex.components.utils.validator.Validator
import com.valvinex.components.utils.validator.toConditionData
import com.valvinex.uiComponents.adapters.UiErrorMessageProvider
import consent.ConsentDocuments
import datepicker.DatePickerConfigProvider
import kotlinx.datetime.LocalDate
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import legaldocuments.toLegalDocuments
import navigation.ErrorNavigator
import resources.ValidationStrings

class PatientRegistrationViewModel(
    stringsProvider: StringResources,
    getRegistrationLegalDocuments: AuthStateProvider,
    getBirthDateDefaults: DatePickerConfigProvider,
    private val registerPatient: AuthRequestRepository,
    private val loader: Controller,
    private val errorMessageProvider: UiErrorMessageProvider,
    private val errorNavigator: ErrorNavigator,
    private val dialSupport: ActionCallback,
    private val analytics: AnalyticsFlowTracker,
    private val externalNavigator: MapNavigator,
) : ViewModel() {
    /**
     * Stays null until the provider returns documents, and the mapped legalDocuments flow emits
     * null until then too.
     */
    private val legalDocumentsState =
        MutableStateFlow<ConsentDocuments?>(null)
    val nameInput = MutableStateFlow("")
    val nameRegex = NAME_REGEX
    val nameMaxLength = 40
    val nameError = MutableStateFlow("")
    val surnameInput = MutableStateFlow("")
    val surnameRegex = nameRegex
    val surnameMaxLength = nameMaxLength
    val surnameError = MutableStateFlow("")
    val middleNameInput = MutableStateFlow("")
    /**
     * Middle name shares the name regex and the 40-character limit. It has no error flow and is
     * never registered with the validator, so an empty value passes.
     */
    val middleNameRegex = surnameRegex
    val middleNameMaxLength = surnameMaxLength
    val birthDateInput = MutableStateFlow<LocalDate?>(null)
    val birthDateError = MutableStateFlow("")
    val agreeToTerms = MutableStateFlow(false)
    private val agreeError =
        MutableStateFlow("")
    /**
     * agreeError is private, so the UI only sees whether a terms error message is present, not its
     * text.
     */
    val agreeErrorVisible = agreeError.map { it.isNotEmpty() }

    val legalDocuments = legalDocumentsState.map { it?.toLegalDocuments() }
    /**
     * Gets a fresh ToggleAction each time validation fails in proceed(); nothing else in the class
     * writes to it.
     */
    val actionState = MutableStateFlow<ToggleAction?>(null)

    val minBirthDate: LocalDate
    val maxBirthDate: LocalDate
    val defaultBirthDate: LocalDate

    private val validator: Validator

    /**
     * The birth date bounds are read first because the three vals must be assigned inside init.
     * The validator is created last, after all the flows it watches exist.
     */
    init {
        val birthDateDefaults = getBirthDateDefaults()
        minBirthDate = birthDateDefaults.minDate
        maxBirthDate = birthDateDefaults.maxDate
        defaultBirthDate = birthDateDefaults.defaultDate

        // The provider returns an Either. A Right stores the documents in the state flow. A Left
        // launches in viewModelScope to turn the provider's message into UI text and show it.
        getRegistrationLegalDocuments()
            .map { legalDocumentsState.value = it }
            .onLeft { providerError ->
                viewModelScope.launch {
                    providerError.message
                        .let { m -> errorMessageProvider.getUiErrorMessage(m) }
                        .let { m -> errorNavigator.showError(m) }
                }
            }

        validator = Validator(stringsProvider)
        // Each registration pairs an input flow with the flow that receives its error text. Here a
        // blank name puts ValidationStrings.nameRequired into nameError.
        validator.addVisibleField(
            nameInput,
            nameError,
            notBlank.toConditionData(ValidationStrings.nameRequired)
        )
        validator.addVisibleField(
            surnameInput,
            surnameError,
            notBlank.toConditionData(ValidationStrings.surnameRequired)
        )
        validator.addVisibleField(
            birthDateInput,
            birthDateError,
            notNull.toConditionData(ValidationStrings.birthDateRequired)
        )

        validator.addVisibleField(
            agreeToTerms,
            agreeError,
            isTrue.toConditionData(ValidationStrings.termsRequired)
        )
    }

    /**
     * message is left null for success events and carries the error text for failures.
     */
    private fun trackAnalytics(status: KmmAuthAnalyticsEvents.Status, message: String? = null) {
        analytics.logEventWithParams(
            RegistrationNameSubmitEvent(
                status,
                message
            )
        )
    }

    fun callSupport() {
        dialSupport()
    }

    fun proceed() {
        // When any of the four rules fails, the joined error texts are logged and no request is
        // sent.
        if (!validator.validate()) {
            trackAnalytics(KmmAuthAnalyticsEvents.Status.error, (validator.joinErrors()))
            actionState.value = ToggleAction()
            return
        }
        // The value is copied into a local so the request gets a non-null LocalDate. If it is
        // null, the default UI error message is shown and logged instead.
        val birthDate = this.birthDateInput.value
        if (birthDate == null) {
            viewModelScope.launch {
                errorMessageProvider.getUiErrorMessage().let { errorText ->
                    errorNavigator.showError(errorText)
                    trackAnalytics(KmmAuthAnalyticsEvents.Status.error, errorText)
                }
            }
            return
        }
        viewModelScope.launch {
            // The request runs inside showLoader. On Right, only a success event is logged. On
            // Left, the returned message is converted to UI text, shown and logged.
            loader.showLoader {
                registerPatient.submitRequest(
                    lastName = surnameInput.value,
                    firstName = nameInput.value,
                    middleName = middleNameInput.value,
                    birthDate = birthDate,
                    consent = agreeToTerms.value,
                ).fold(
                    ifRight = {
                        trackAnalytics(KmmAuthAnalyticsEvents.Status.success)
                    },
                    ifLeft = { result ->
                        result.message.let { m -> errorMessageProvider.getUiErrorMessage(m) }
                            .also { m ->
                                errorNavigator.showError(m)
                                trackAnalytics(KmmAuthAnalyticsEvents.Status.error, m)
                            }
                    },
                )
            }
        }
    }

    fun openUrl(url: String) {
        externalNavigator.openScreen(url)
    }

    companion object {
        /**
         * Matches one or more letters from any script, commas, periods, straight or curly
         * apostrophes, hyphens and spaces. It is exposed to the UI through nameRegex.
         */
        private val NAME_REGEX = "[\\p{L},.'’\\- ]+".toRegex()
    }

}
