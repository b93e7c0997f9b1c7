package com.valvinex.legacyMainScreen.screens.doctorAtHome

import app.res.ContainerIds
import app.res.Strings
import com.valvinex.arch.BaseViewModel
import com.valvinex.components.utils.validator.ValidationConditions
import com.valvinex.components.utils.validator.Validator
import com.valvinex.components.utils.validator.toConditionData
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.legacyMainScreen.data.LegacyMainScreenDataSource
import kotlinx.coroutines.flow.MutableStateFlow

class DoctorAtHomeViewModel(
    private val doctorAtHomeRepository: LegacyMainScreenDataSource,
    userResourcesInMemoryApi: EnvironmentCache
) : BaseViewModel() {
    private val cityName = MutableStateFlow("")
    val cityId = MutableStateFlow(-1)
    val firstName = MutableStateFlow("")
    val firstNameError = MutableStateFlow("")
    val lastName = MutableStateFlow("")
    val lastNameError = MutableStateFlow("")
    val phoneNumber = MutableStateFlow("")
    val phoneNumberError = MutableStateFlow("")
    val entrance = MutableStateFlow("")
    val birthDate = MutableStateFlow("")
    val birthDateError = MutableStateFlow("")
    val email = MutableStateFlow("")
    val emailError = MutableStateFlow("")
    val details = MutableStateFlow("")
    val detailsError = MutableStateFlow("")
    /**
     * Starts as true and is sent with the request unchanged unless the screen changes it.
     */
    val consentGiven = MutableStateFlow(true)

    /**
     * Built on first use, so validation rules are attached only when call() first runs.
     */
    private val validator: Validator by lazy { createValidator(this) }

    private fun createValidator(
        model: DoctorAtHomeViewModel
    ): Validator = Validator(dataSource).apply {
        model.firstName.doValidate(
            model.firstNameError,
            toConditionData(ValidationConditions.notBlank, Strings.requiredField)
        )

        model.lastName.doValidate(
            model.lastNameError,
            toConditionData(ValidationConditions.notBlank, Strings.requiredField)
        )

        model.phoneNumber.doValidate(
            model.phoneNumberError,
            toConditionData(ValidationConditions.notBlank, Strings.requiredField)
        )

        model.birthDate.doValidate(
            model.birthDateError,
            toConditionData(ValidationConditions.notBlank, Strings.requiredField)
        )

        model.email.doValidate(
            model.emailError,
            toConditionData(ValidationConditions.notBlank, Strings.requiredField)
        )

        model.details.doValidate(
            model.detailsError,
            toConditionData(ValidationConditions.notBlank, Strings.requiredField)
        )
    }

    init {
        // When features or patient is null, cityName stays empty and cityId stays -1, and that
        // empty cityName is still sent by call().
        userResourcesInMemoryApi.features?.patient?.let {
            cityName.value = it.uuid
            // -1 marks that no home-call franchise is set.
            cityId.value = it.activeSlot?.program?.currentHomeCallFranchise ?: -1
        }
    }

    fun call() {
        // Nothing is sent unless all six required fields are non-blank. Each failing field gets
        // Strings.requiredField in its matching error flow.
        if (validator.validate()) {
            // Argument order must match the placeholders in Strings.addressTemplate: first name,
            // last name, birth date, entrance, email, phone. Entrance is never validated, so it
            // may be empty here.
            val address = dataSource.getString(
                Strings.addressTemplate,
                firstName.value,
                lastName.value,
                birthDate.value,
                entrance.value,
                email.value,
                phoneNumber.value
            )
            doIt(
                request = {
                    doctorAtHomeRepository.fetchScreen(
                        cityName.value,
                        details.value,
                        consentGiven.value,
                        address
                    )
                },
                onSuccess = {
                    navigateNext(it)
                },
                isLoading = true
            )
        }
    }


    private fun navigateNext(
        it: Unit
    ) {
        navigationState.success(
            dataSource.getString(Strings.successTitle),
            dataSource.getString(Strings.successMessage),
            ContainerIds.containerId
        )
    }
}
