/*
 * Backs the user's own-data screen by exposing the patient's info as a flow of UI models and
 * turning taps into analytics events, navigation and account deletion. The data flow is built from
 * PatientInfoSource when the ViewModel is constructed. Each successful result is mapped through
 * PatientInfoMapper, and a failed one becomes null. Account deletion runs in viewModelScope inside
 * the loader controller and reports failures through a snackbar. Phone and email edits navigate by
 * destination id, while the policy and about actions go through MyDataNavigator.
 */
package com.valvinex.myData.screens.myData

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import com.valvinex.R
import com.valvinex.arch.BaseViewModel
import com.valvinex.base.PhoneFormatter
import com.valvinex.base.domain.Controller
import com.valvinex.base.domain.StringResources
import com.valvinex.base.domain.showLoader
import com.valvinex.myData.navigation.MyDataNavigator
import com.valvinex.patients.domain.PatientInfoSource
import com.valvinex.uiComponents.adapters.UiErrorMessageProvider
import com.valvinex.userProfile.domain.DeleteAccountUseCase
import events.AboutClicked
import events.CancelDeleteClicked
import events.DeleteUserClicked
import events.DeleteUserFailed
import events.DeleteUserSucceeded
import events.EditNameClicked
import events.PrivacyPolicyClicked
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import uimodel.PatientInfoMapper

class MyDataViewModel(
    getPatientData: PatientInfoSource,
    stringsProvider: StringResources,
    phoneFormatter: PhoneFormatter,
    private val loader: Controller,
    private val deleteUser: DeleteAccountUseCase,
    private val myDataNavigator: MyDataNavigator,
    private val errorMessageProvider: UiErrorMessageProvider
) : BaseViewModel() {

    // Patient data mapped to the UI model; a failed load emits null
    val data = getPatientData().map { patientInfoResult ->
        patientInfoResult.fold(ifRight = {
            PatientInfoMapper.map(
                patientInfo = it,
                stringsProvider = stringsProvider,
                phoneFormatter = phoneFormatter
            )
        }, ifLeft = { null }
        )
    }


    fun onEditNameClicked() {
        analytics.track(EditNameClicked)
    }

    fun onConfirmDeleteUserClicked() {
        analytics.track(DeleteUserClicked)
        // Launched in viewModelScope, so the deletion is cancelled if the ViewModel is cleared
        // before it finishes.
        viewModelScope.launch {
            loader.showLoader {
                // deleteUser returns an Either-style result, so only one branch runs: onLeft
                // handles a failure and onRight a success.
                deleteUser().onLeft { error ->
                    analytics.track(DeleteUserFailed)
                    // This when has no else branch, so the compiler accepts it only while Unspecified
                    // is the sole error case; adding another case means adding a branch here.
                    val message = when (error) {
                        is DeleteAccountUseCase.DeleteAccountError.Unspecified -> error.message
                    }
                    // The raw error message is turned into user-facing text by the provider before
                    // it is shown as a snackbar.
                    showSnackbarText(errorMessageProvider.getUiErrorMessage(message))
                }
                    .onRight {
                        // Success is only tracked here, and this method does no navigation after
                        // the account is deleted.
                        analytics.track(DeleteUserSucceeded)
                    }
            }
        }
    }

    /** The tap on "delete" only opens the confirmation; DeleteUserClicked is tracked on confirming. */
    fun onDeleteUserClicked() = Unit

    fun onPhoneClicked() {
        // ActionOnlyNavDirections carries only the destination id, so the edit screen receives no
        // arguments.
        navigate(ActionOnlyNavDirections(R.id.editPhoneFragment))
    }

    fun onEmailClicked() {
        navigate(ActionOnlyNavDirections(R.id.editEmailFragment))
    }

    fun onCancelDeleteClicked() {
        analytics.track(CancelDeleteClicked)
    }

    fun onPrivacyPolicyClicked() {
        analytics.track(PrivacyPolicyClicked)
        myDataNavigator.navigateToPolicy()
    }

    fun onAboutClicked() {
        analytics.track(AboutClicked)
        // Tracking comes first, so the event is recorded before the screen is left.
        myDataNavigator.navigateBack()
    }

}
