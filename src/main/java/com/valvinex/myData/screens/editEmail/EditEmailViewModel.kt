/*
 * Holds the state of the email edit screen and submits a new address. The typed text lives in
 * emailInput, which the validator checks against an email rule and which feeds its error text into
 * emailErrorState. emailChanged is derived from the same flow. Accepting runs validation first,
 * then calls the loader with the input, reloads the current user on success and navigates to the
 * success destination.
 */
package com.valvinex.myData.screens.editEmail

import com.valvinex.ApiResult
import com.valvinex.android.myData.R
import com.valvinex.arch.BaseViewModel
import com.valvinex.components.utils.validator.email
import com.valvinex.components.utils.validator.Validator
import com.valvinex.components.utils.validator.toConditionData
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.patients.domain.PatientByIdLoader
import app.model.UserHandler
import arrow.core.Either
import json.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import navigation.AndroidNavigator as ComponentsNavigator

class EditEmailViewModel(
    private val userResourcesInMemoryApi: EnvironmentCache,
    private val changeEmail: PatientByIdLoader,
    dispatchersProvider: DispatchersProvider,
    private val componentsNavigator: ComponentsNavigator,
    private val userHandler: UserHandler,
) : BaseViewModel() {

    val emailInput = MutableStateFlow("")
    val emailErrorState = MutableStateFlow("")

    private val validator = Validator(dataSource, dispatchersProvider).apply {
        addVisibleField(
            emailInput,
            emailErrorState,

            email.toConditionData(
                errorMessage = R.string.email_validation_error
            )
        )
    }

    val emailChanged: Flow<Boolean> = emailInput.map { inputVal ->
        if (inputVal.isNotEmpty()) {
            inputVal != userResourcesInMemoryApi.features?.patient?.mailingEmail
        } else {
            false
        }
    }

    fun onAcceptChangesClicked() {
        val isValid = validator.validate()
        // When validation fails, no request is sent and nothing navigates.
        if (isValid) {
            doIt(
                block = {
                    when (val result = changeEmail.loadById(
                        id = emailInput.value
                    )) {
                        // The changed user is loaded again, so my data shows the new address.
                        is Either.Right -> userHandler.fetchUsersMe()

                        is Either.Left -> {
                            // A Left holding Unspecified becomes an ApiResult.Error with its
                            // message, or an empty message when that is null.
                            result.value.let {
                                when (it) {
                                    is PatientByIdLoader.LoadResult.Unspecified -> {
                                        ApiResult.Error(
                                            message = it.message
                                                .orEmpty()
                                        )
                                    }
                                }
                            }
                        }
                    }
                },
                onSuccess = {
                    navigateToSuccess(it)
                },
                withLoader = true
            )
        }
    }

    private fun navigateToSuccess(it: Unit) {
        componentsNavigator.navigate(
            EditEmailSuccessViewModelImpl.successDestination()
        )
    }
}
