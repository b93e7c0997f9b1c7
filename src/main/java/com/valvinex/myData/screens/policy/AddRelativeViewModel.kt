/*
 * Drives the add-relative form: the screen writes the typed id into patientIdInput, and
 * onContinueButtonClick parses it, shows a localized error on empty input, and, when
 * childPolicyFlow is true, loads the patient and then navigates to settings or shows a mapped
 * remote error. The screen reads errorMessage, childPolicyFlow and submittingFlow as shared state.
 * Separately, triggerRetry feeds a debounced trigger that shows a success message.
 */
package com.valvinex.myData.screens.policy

import com.valvinex.ApiResult
import com.valvinex.analytics.ContinueActionClick
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.navigator.ExternalNavigator
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.base.utils.collect
import com.valvinex.myData.navigation.MyDataNavigation
import com.valvinex.patients.domain.PatientLoader
import com.valvinex.patients.domain.PatientStateProvider
import com.valvinex.uiComponents.adapters.UiErrorMessageProvider
import consent.ConsentDocuments
import arrow.core.Either
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.patient.policy.PatientId
import app.navigation.actions2.StringIds

class AddRelativeViewModel(
    private val addChildPatientUseCase: PatientLoader,
    private val userProfileNavigator: MyDataNavigation,
    private val getConsentDocuments: PatientStateProvider,
    private val openFileNavigator: ExternalNavigator,
    private val errorMessageProvider: UiErrorMessageProvider
) : BaseViewModel() {

    /**
     * With one buffered slot and DROP_OLDEST, tryEmit always succeeds without suspending, and a
     * newer tap replaces a pending one instead of being lost.
     */
    private val retryTrigger = MutableSharedFlow<Unit>(
        replay = 0, extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * An empty string means there is no error to show; it is cleared at the start of each continue
     * attempt.
     */
    var errorMessage: MutableStateFlow<String> = MutableStateFlow("")
        private set

    val patientIdInput = MutableStateFlow("")

    /**
     * Calls the provider again on each access and yields null when it holds a Left.
     */
    val consentDocumentData: ConsentDocuments?
        get() = getConsentDocuments().getOrNull()

    var childPolicyFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
        private set

    var submittingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
        private set

    init {
        // The 300 ms debounce collapses bursts: three taps 100 ms apart produce one success
        // message, 300 ms after the last tap.
        retryTrigger.debounce(300L).collect(
            scope = viewModelScope
        ) {
            navigationState.success(
                message = "",
                title = dataSource.getString(StringIds.addRelativeSuccessTitle, DefaultLabels.label),
                actionText = dataSource.getString(StringIds.addRelativeSuccessButton)
            )
        }
    }

    fun triggerRetry() {
        retryTrigger.tryEmit(Unit)
    }

    /** Tells where the relative's id is found. */
    fun onInfoClicked() {
        alertDialog(handlerId = "", message = dataSource.getString(StringIds.patientIdInfo, DefaultLabels.label))
    }

    fun openUrl(url: String) {
        openFileNavigator.open(url)
    }

    fun onContinueButtonClick() {
        sendAnalyticsEvent(ContinueActionClick)
        // submittingFlow is set to the inverse of childPolicyFlow. The block returns
        // ApiResult.Success in every branch, so empty-id and remote errors reach the screen only
        // through errorMessage, and a valid id with childPolicyFlow false starts no load.
        doIt(
            block = {
                val isChildPolicy = childPolicyFlow.value
                submittingFlow.update { !isChildPolicy }
                errorMessage.value = ""
                val patientId = PatientId.parse(patientIdInput.value)
                when (patientId) {
                    is Either.Left -> {
                        when (patientId.value) {
                            // An empty id gets a localized message, and no load is attempted.
                            PatientId.PatientIdError.ShouldNotBeEmpty -> {
                                errorMessage.value =
                                    dataSource.getString(StringIds.patientIdEmptyError, DefaultLabels.label)
                            }
                        }
                    }

                    is Either.Right ->
                        if (isChildPolicy) {
                            // The load runs in its own coroutine, and the action waits for it
                            // before returning ApiResult.Success.
                            viewModelScope.launch {
                                when (
                                    val response = addChildPatientUseCase
                                        .load(id = patientId.value)) {
                                    is Either.Left -> {
                                        when (val value = response.value) {
                                            is PatientLoader.Failure.RemoteFailure -> {
                                                // The failure's raw message is turned into display
                                                // text before it is stored in errorMessage.
                                                val uiMessage =
                                                    errorMessageProvider
                                                        .getUiErrorMessage(value.message)
                                                errorMessage.value = uiMessage
                                            }
                                        }
                                    }

                                    is Either.Right -> {
                                        // On a successful load the user is sent to settings;
                                        // errorMessage stays empty from the reset above.
                                        userProfileNavigator.navigateToSettings()
                                    }
                                }
                            }.join()
                        }
                }
                ApiResult.Success(Unit)
            },
            onSuccess = {},
            withLoader = true,
        )
    }

    /**
     * It has no members, but extension functions can be declared on
     * AddRelativeViewModel.Companion.
     */
    companion object
}
