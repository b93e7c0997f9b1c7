/*
 * Collects a home doctor-visit request in state flows and checks that the required fields are
 * filled in. If they are, it sends the request and then shows a success dialog. The init block
 * seeds cityName and franchiseId from the patient in the environment cache. submit() validates the
 * fields, formats the address fields into one string, and hands the repository call to the base
 * class's doIt with a loader.
 */
package com.valvinex.legacyMainScreen.screens.doctorAtHome

import app.res.Strings
import com.valvinex.arch.BaseViewModel
import com.valvinex.components.utils.validator.notBlank
import com.valvinex.components.utils.validator.Validator
import com.valvinex.components.utils.validator.toConditionData
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.legacyMainScreen.data.LegacyMainScreenDataSource
import kotlinx.coroutines.flow.MutableStateFlow

class DoctorAtHomeViewModel(
    private val doctorAtHomeRepository: LegacyMainScreenDataSource,
    userResourcesInMemoryApi: EnvironmentCache
) : BaseViewModel() {
    /**
     * Private and never written outside init: it holds the patient's uuid and is sent as the first
     * argument of fetchScreen.
     */
    private val cityName = MutableStateFlow("")
    /**
     * Stays -1 unless the patient has an active slot with a program. It is exposed but not read
     * anywhere in this class.
     */
    val franchiseId = MutableStateFlow(-1)
    val city = MutableStateFlow("")
    val cityError = MutableStateFlow("")
    val street = MutableStateFlow("")
    val streetError = MutableStateFlow("")
    val floor = MutableStateFlow("")
    val floorError = MutableStateFlow("")
    val intercom = MutableStateFlow("")
    val apartment = MutableStateFlow("")
    val apartmentError = MutableStateFlow("")
    val entrance = MutableStateFlow("")
    val entranceError = MutableStateFlow("")
    val complaints = MutableStateFlow("")
    val complaintsError = MutableStateFlow("")
    /**
     * Defaults to true, has no validation rule and is passed to fetchScreen unchanged.
     */
    val needSickLetter = MutableStateFlow(true)

    /**
     * Built on first use, so validation rules are attached only when submit() first runs.
     */
    private val validator: Validator by lazy { createValidator(this) }

    /**
     * Adds notBlank with the requiredField message to six fields, each tied to its own error flow.
     * Intercom gets no rule. The model is passed in because the lazy delegate calls this with the
     * instance itself.
     */
    private fun createValidator(
        model: DoctorAtHomeViewModel
    ): Validator = Validator(dataSource).apply {
        addVisibleField(
            model.city,
            model.cityError,
            notBlank.toConditionData(Strings.requiredField)
        )

        addVisibleField(
            model.street,
            model.streetError,
            notBlank.toConditionData(Strings.requiredField)
        )

        addVisibleField(
            model.floor,
            model.floorError,
            notBlank.toConditionData(Strings.requiredField)
        )

        addVisibleField(
            model.apartment,
            model.apartmentError,
            notBlank.toConditionData(Strings.requiredField)
        )

        addVisibleField(
            model.entrance,
            model.entranceError,
            notBlank.toConditionData(Strings.requiredField)
        )

        addVisibleField(
            model.complaints,
            model.complaintsError,
            notBlank.toConditionData(Strings.requiredField)
        )
    }

    init {
        // When features or patient is null, cityName stays empty and franchiseId stays -1, and that
        // empty cityName is still sent by call().
        userResourcesInMemoryApi.features?.patient?.let {
            cityName.value = it.uuid
            // If activeSlot, program or currentHomeCallFranchise is null, this falls back to -1,
            // matching the initial value.
            franchiseId.value = it.activeSlot?.program?.currentHomeCallFranchise ?: -1
        }
    }

    fun submit() {
        if (validator.validate()) {
            // Argument order must match the placeholders in Strings.addressTemplate: city, street,
            // apartment, intercom, entrance, floor. The intercom is never validated, so it may be
            // empty here.
            val address = dataSource.getString(
                Strings.addressTemplate,
                city.value,
                street.value,
                apartment.value,
                intercom.value,
                entrance.value,
                floor.value
            )
            // The address is built before this call, so the request uses the field values as they
            // were when validation passed.
            doIt(
                block = {
                    doctorAtHomeRepository.fetchScreen(
                        cityName.value,
                        complaints.value,
                        needSickLetter.value,
                        address
                    )
                },
                onSuccess = {
                    navigateNext(it)
                },
                withLoader = true
            )
        }
    }


    /**
     * Ignores its Unit argument and only shows a success dialog. The dialog's title and message
     * are looked up from the string resources on each call.
     */
    private fun navigateNext(
        it: Unit
    ) {
        dialogManager.success(
            title = dataSource.getString(Strings.successTitle),
            message = dataSource.getString(Strings.successMessage),
        )
    }
}
