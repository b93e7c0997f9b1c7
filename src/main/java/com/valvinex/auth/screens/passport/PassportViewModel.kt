/*
 * Holds the state of a multi-step sign-up form: full name and birth date, then passport details,
 * then an address. Each step has its own Validator over input/error StateFlow pairs, and the
 * inputs are prefilled from the patient cached in EnvironmentCache when one exists. The name and
 * passport submits validate, log an analytics event and navigate. The address submit sends every
 * collected field through PatientSubmitter, calls fetchUsersMe, and then routes to the main graph
 * or to lock-screen setup. The earlier steps must pass before the address submit, because the
 * birth and issue dates are read as non-null there.
 */
package com.valvinex.auth.screens.passport

import androidx.navigation.navOptions
import com.valvinex.ApiResult
import arrow.core.Either
import json.LocalPrefs
import org.koin.core.component.get
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.navigator.LockScreenSetupContext
import com.valvinex.components.utils.validator.Validator
import com.valvinex.components.utils.validator.notBlank
import com.valvinex.components.utils.validator.notNull
import com.valvinex.components.utils.validator.toConditionData
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.patients.domain.PatientSubmitter
import datepicker.DatePickerConfigProvider
import kotlinx.datetime.LocalDate
import json.DispatchersProvider
import kotlinx.coroutines.flow.MutableStateFlow
import resources.R
import app.model.UserHandler
import userresources.isNotLoaded

class PassportViewModel(
    private val userResourcesInMemoryApi: EnvironmentCache,
    private val userHandler: UserHandler,
    private val changePassportData: PatientSubmitter,
    getBirthDateDefaults: DatePickerConfigProvider,
    dispatchersProvider: DispatchersProvider
) : BaseViewModel() {
    /**
     * The cached value is read once here to seed the inputs, so later changes to this flow do not
     * update them; submitPassportSerial reads it again at call time.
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
     * Each addVisibleField pairs an input with its error flow and a condition whose message is a
     * string resource; middle name is not registered, so it may stay blank.
     */
    private val fioValidator = Validator(dataSource, dispatchersProvider).apply {
        addVisibleField(lastNameInput, lastNameError, notBlank.toConditionData(R.string.error_empty_last_name))
        addVisibleField(firstNameInput, firstNameError, notBlank.toConditionData(R.string.error_empty_first_name))
        addVisibleField(birthDateInput, birthDateError, notNull.toConditionData(R.string.error_empty_birth_date))
    }
    val passportNumberInput = MutableStateFlow(userState.value?.patient?.passportNumber ?: "")
    val passportNumberError = MutableStateFlow("")
    val passportIssuerInput = MutableStateFlow(userState.value?.patient?.passportGiven ?: "")
    val passportIssuerError = MutableStateFlow("")
    val passportIssueDateInput: MutableStateFlow<LocalDate?> =
        MutableStateFlow(userState.value?.patient?.passportDate)
    val passportIssueDateError = MutableStateFlow("")
    /**
     * All three passport fields are required: number and issuer must be non-blank, and the issue
     * date must be non-null.
     */
    private val documentValidator = Validator(dataSource).apply {
        addVisibleField(passportNumberInput, passportNumberError, notBlank.toConditionData(R.string.error_empty_field))
        addVisibleField(passportIssuerInput, passportIssuerError, notBlank.toConditionData(R.string.error_empty_field))
        addVisibleField(passportIssueDateInput, passportIssueDateError, notNull.toConditionData(R.string.error_empty_field))
    }
    /**
     * Residence parts start empty and are never prefilled; district, street, building and
     * apartment have no error flow and are not validated.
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
    /**
     * Only region, city and house are required for the residence address.
     */
    private val residenceAddressValidator = Validator(dataSource).apply {
        addVisibleField(passportRegionInput, passportRegionError, notBlank.toConditionData(R.string.error_empty_field))
        addVisibleField(passportCityInput, passportCityError, notBlank.toConditionData(R.string.error_empty_field))
        addVisibleField(passportHouseInput, passportHouseError, notBlank.toConditionData(R.string.error_empty_field))
    }
    /**
     * The registration address is one free-text field, prefilled from the cached patient's
     * registration address.
     */
    val registrationAddressInput = MutableStateFlow(userState.value?.patient?.addressRegistration ?: "")
    val registrationAddressError = MutableStateFlow("")
    private val registrationAddressValidator = Validator(dataSource).apply {
        addVisibleField(registrationAddressInput, registrationAddressError, notBlank.toConditionData(R.string.error_empty_field))
    }
    /**
     * Both defaults are assigned in init from the provider's config: birth dates default to its
     * minDate and issue dates to its maxDate.
     */
    val birthDateDefault: LocalDate
    val issueDateDefault: LocalDate

    init {
        val defaults = getBirthDateDefaults()
        birthDateDefault = defaults.minDate
        issueDateDefault = defaults.maxDate
    }

    /**
     * Validates only the passport fields; earlier inputs are not checked again here.
     */
    fun submitPassportSerial() {
        if (!documentValidator.validate()) return
        analytics.logEvent("serial_number")

        // A patient who already has an address on file gets the other address screen
        if (userState.value?.patient?.addressRegistration.isNullOrEmpty().not()) {
            // Example: a null or "" registration address makes isNullOrEmpty true and its negation
            // false, so second() is used; any non-empty text picks first().
            navigate(PassportNavigation.first())
        } else {
            navigate(PassportNavigation.second())
        }
    }

    /**
     * Checks last name, first name and birth date, then moves to the passport step without sending
     * anything.
     */
    fun submitFullName() {
        if (!fioValidator.validate()) return
        analytics.logEvent("fio")
        navigate(PassportRoutes.passportRoute())
    }

    /**
     * isRegistration selects both the validator and the address text. This is the only step that
     * sends data to the server.
     */
    fun submitAddress(isRegistration: Boolean) {
        val validator = if (isRegistration) {
            registrationAddressValidator
        } else {
            residenceAddressValidator
        }
        if (!validator.validate()) return
        analytics.logEvent("address")
        val data = if (isRegistration) {
            registrationAddressInput.value
        } else {
            // Fills address_format with seven arguments in this order; unvalidated parts are
            // passed as empty strings when left blank.
            dataSource.getString(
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

    private fun sendPassportData(address: String) {
        // Runs with a loader and reads the current inputs when the block executes; a null date
        // throws IllegalStateException through error(). onPassportSent runs only after both the
        // submit and the following fetchUsersMe succeed.
        doIt(block = {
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
                // Right becomes ApiResult.Success carrying the value. A Remote failure becomes
                // ApiResult.Error with its message, or "" when the message is null.
                when (val result = changePassportData.submit(it)) {
                    is Either.Right -> ApiResult.Success(result.value)
                    is Either.Left -> when (val failure = result.value) {
                        is PatientSubmitter.SubmitResult.Remote -> ApiResult.Error(failure.message ?: "")
                    }
                }
            }
        }, onSuccess = {
            doIt(block = { userHandler.fetchUsersMe() }, onSuccess = { onPassportSent() })
        }, withLoader = true)
    }

    /**
     * Does nothing if the environment cache reports it is not loaded. With a stored PIN it closes
     * the dialog and opens main; otherwise it opens lock-screen setup in the login-flow context.
     */
    private fun onPassportSent() {
        if (userResourcesInMemoryApi.isNotLoaded()) {
            return
        }
        if (get<LocalPrefs>().pinCode.isNotEmpty()) {
            dismissDialog()
            // popUpTo with inclusive removes auth_graph itself from the back stack, so Back cannot
            // return into these sign-up screens.
            appNavigator.main(navOptions {
                popUpTo(R.id.auth_graph) {
                    inclusive = true
                }
            })
        } else {
            appNavigator.openLockScreenSetup(LockScreenSetupContext.LoginFlow)
        }
    }
}
