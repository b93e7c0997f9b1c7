package com.valvinex.auth.screens.passport

import androidx.navigation.navOptions
import com.valvinex.ActionResult
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.navigator.LockScreenSetupContext
import com.valvinex.components.utils.validator.Validator
import com.valvinex.components.utils.validator.notEmpty
import com.valvinex.components.utils.validator.notNull
import com.valvinex.components.utils.validator.validationRule
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.patients.domain.PatientSubmitter
import datepicker.DatePickerConfigProvider
import datetime.LocalDate
import json.DispatchersProvider
import events.KmmEventWithParams
import kotlinx.coroutines.flow.MutableStateFlow
import resources.R
import result.Outcome
import app.model.UserHandler
import user.isFeatureEnabled

class PassportViewModel(
    private val userResourcesInMemoryApi: EnvironmentCache,
    private val userHandler: UserHandler,
    private val changePassportData: PatientSubmitter,
    getBirthDateDefaults: DatePickerConfigProvider,
    dispatchersProvider: DispatchersProvider
) : BaseViewModel() {
    /**
     * The patient snapshot is read once, so the inputs are prefilled only when the view model is
     * created and do not follow later updates to this flow.
     */
    private val userState = userResourcesInMemoryApi.getFeaturesFlow()
    val lastNameInput = MutableStateFlow(userState.value?.patient?.lastName ?: "")
    val lastNameError = MutableStateFlow("")
    val firstNameInput = MutableStateFlow(userState.value?.patient?.firstName ?: "")
    val firstNameError = MutableStateFlow("")
    val middleNameInput = MutableStateFlow(userState.value?.patient?.middleName ?: "")
    val birthDateInput: MutableStateFlow<LocalDate?> =
        MutableStateFlow(userState.value?.patient?.birthDate)
    val birthDateError = MutableStateFlow("")
    /**
     * Only last name, first name and birth date are required on this step. The middle name stays
     * optional and may be blank.
     */
    private val fioValidator = Validator(resourceProvider, dispatchersProvider).apply {
        addField(lastNameInput, lastNameError, validationRule(notEmpty(), R.string.error_empty_last_name))
        addField(firstNameInput, firstNameError, validationRule(notEmpty(), R.string.error_empty_first_name))
        addField(birthDateInput, birthDateError, validationRule(notNull(), R.string.error_empty_birth_date))
    }
    val passportNumberInput = MutableStateFlow(userState.value?.patient?.passportNumber ?: "")
    val passportNumberError = MutableStateFlow("")
    val passportIssuerInput = MutableStateFlow(userState.value?.patient?.passportIssuer ?: "")
    val passportIssuerError = MutableStateFlow("")
    val passportIssueDateInput: MutableStateFlow<LocalDate?> =
        MutableStateFlow(userState.value?.patient?.passportIssueDate)
    val passportIssueDateError = MutableStateFlow("")
    private val documentValidator = Validator(resourceProvider).apply {
        addField(passportNumberInput, passportNumberError, validationRule(notEmpty(), R.string.error_empty_field))
        addField(passportIssuerInput, passportIssuerError, validationRule(notEmpty(), R.string.error_empty_field))
        addField(passportIssueDateInput, passportIssueDateError, validationRule(notNull(), R.string.error_empty_field))
    }
    /**
     * Address inputs start blank rather than prefilled. District, street, building and apartment
     * are optional and may reach the address format as empty strings.
     */
    val passportRegionInput = MutableStateFlow("")
    val passportRegionError = MutableStateFlow("")
    val passportCityInput = MutableStateFlow("")
    val passportCityError = MutableStateFlow("")
    val passportDistrictInput = MutableStateFlow("")
    val passportStreetInput = MutableStateFlow("")
    val passportHouseInput = MutableStateFlow("")
    val passportHouseError = MutableStateFlow("")
    val passportBuildingInput = MutableStateFlow("")
    val passportApartmentInput = MutableStateFlow("")
    private val residenceAddressValidator = Validator(resourceProvider).apply {
        addField(passportRegionInput, passportRegionError, validationRule(notEmpty(), R.string.error_empty_field))
        addField(passportCityInput, passportCityError, validationRule(notEmpty(), R.string.error_empty_field))
        addField(passportHouseInput, passportHouseError, validationRule(notEmpty(), R.string.error_empty_field))
    }
    val registrationAddressInput = MutableStateFlow(userState.value?.patient?.registrationAddress ?: "")
    val registrationAddressError = MutableStateFlow("")
    private val registrationAddressValidator = Validator(resourceProvider).apply {
        addField(registrationAddressInput, registrationAddressError, validationRule(notEmpty(), R.string.error_empty_field))
    }
    /**
     * Both defaults come from the same config: the birth date uses its minDate and the issue date
     * uses its maxDate.
     */
    val birthDateDefault: LocalDate
    val issueDateDefault: LocalDate

    init {
        val defaults = getBirthDateDefaults()
        birthDateDefault = defaults.minDate
        issueDateDefault = defaults.maxDate
    }

    /**
     * The analytics event and navigation happen only after all three passport fields pass
     * validation.
     */
    fun submitPassportSerial() {
        if (!documentValidator.validate()) return
        analytics.logEvent(KmmEventWithParams("serial_number"))

        // A patient who already has an address on file gets the other address screen
        if (userState.value?.patient?.registrationAddress.isNullOrEmpty().not()) {
            navigate(PassportNavigation.first())
        } else {
            navigate(PassportNavigation.second())
        }
    }

    fun submitFullName() {
        if (!fioValidator.validate()) return
        analytics.logEvent(KmmEventWithParams("fio"))
        navigate(PassportRoutes.passportRoute())
    }

    /**
     * The isRegistration flag picks both the validator and the source of the address string, so
     * the two must stay in step.
     */
    fun submitAddress(isRegistration: Boolean) {
        val validator = if (isRegistration) {
            registrationAddressValidator
        } else {
            residenceAddressValidator
        }
        if (!validator.validate()) return
        analytics.logEvent(KmmEventWithParams("address"))
        val data = if (isRegistration) {
            registrationAddressInput.value
        } else {
            // The seven values are positional arguments to address_format, in order from region to
            // apartment.
            resourceProvider.getString(
                R.string.address_format,
                passportRegionInput.value,
                passportCityInput.value,
                passportDistrictInput.value,
                passportStreetInput.value,
                passportHouseInput.value,
                passportBuildingInput.value,
                passportApartmentInput.value
            )
        }
        sendPassportData(data)
    }

    /**
     * Only the address was validated on this call. The name and passport inputs are read as they
     * currently are, and a null date throws through error().
     */
    private fun sendPassportData(address: String) {
        // PatientInput takes firstName before lastName, so the arguments must keep this order.
        doItSuspend(block = {
            val lastName = lastNameInput.value
            val firstName = firstNameInput.value
            val middleName = middleNameInput.value
            val birthDate = birthDateInput.value ?: error("birthDate is null")
            val passportNumber = passportNumberInput.value
            val passportOwner = passportIssuerInput.value
            val issueDate = passportIssueDateInput.value ?: error("date is null")

            PatientSubmitter.PatientInput(
                firstName,
                lastName,
                middleName,
                birthDate,
                passportNumber,
                passportOwner,
                issueDate,
                address
            ).let {
                // A failure with no message becomes an error with an empty string.
                when (val result = changePassportData.submit(it)) {
                    is Outcome.Success -> ActionResult.Success(result.value)
                    is Outcome.Failure -> when (val failure = result.error) {
                        is PatientSubmitter.SubmitError.Failed -> ActionResult.Error(failure.message ?: "")
                    }
                }
            }
        }, onResult = {
            doItSuspend(block = { userHandler.reloadUser() }, onResult = { onPassportSent() })
        }, isLoading = true)
    }

    /**
     * When isFeatureEnabled() is false, this returns without navigating anywhere.
     */
    private fun onPassportSent() {
        if (!userResourcesInMemoryApi.isFeatureEnabled()) {
            return
        }
        if (lockScreenManager.isLockScreenSet()) {
            dismissDialog()
            // Popping auth_graph inclusively removes every auth screen, so Back cannot return to
            // them.
            navigator.openMainScreen(navOptions {
                popUpTo(R.id.auth_graph) {
                    inclusive = true
                }
            })
        } else {
            // The LoginFlow context marks this lock screen setup as part of login.
            navigator.openLockScreenSetup(LockScreenSetupContext.LoginFlow)
        }
    }
}
