/*
 * Loads the patient's policies, maps them to UI models and exposes them with loading and
 * error-dialog state flows. It also handles the screen's copy, routing, document, add-relative and
 * close clicks. Loading starts only when the details fetcher invokes the callback registered in
 * the init block, and retry and swipe-refresh rerun the same load. Each load runs in its own
 * coroutine and writes the same shared flows, so whichever load finishes last decides what is
 * shown.
 */
package com.valvinex.myData.screens.policy

import app.analytics.events.CloseScreenEvent
import app.analytics.events.PolicyBdDownloadClick
import app.analytics.events.PolicyRoutingClick
import arrow.core.Either
import app.navigation.actions2.StringIds
import app.policies.PatientPoliciesUi
import app.policies.PatientPolicyActionUi
import app.policies.PatientPolicyUi
import app.policies.toPoliciesUi
import com.valvinex.ApiResult
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import com.valvinex.R
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.actions.ActionManager
import com.valvinex.arch.managers.actions.ToastAction
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.arch.managers.navigator.ExternalNavigator
import com.valvinex.base.domain.MessageSink
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.myData.navigation.MyDataNavigation
import com.valvinex.patients.domain.PatientDetailsFetcher
import com.valvinex.patients.domain.PatientInitLoader
import com.valvinex.uiComponents.adapters.UiErrorMessageProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class PolicyViewModel(
    private val deeplinkManager: DeeplinkHandler,
    private val policyPeriodFormatter: PolicyTextFormatter,
    private val openFile: ExternalNavigator,
    private val userProfileNavigator: MyDataNavigation,
    private val getPatientPolicies: PatientInitLoader,
    private val copyTextToClipboard: MessageSink,
    private val actionsManager: ActionManager,
    private val errorMessageProvider: UiErrorMessageProvider,
    private val subscribeToChildHasAdded: PatientDetailsFetcher,
) : BaseViewModel() {

    /**
     * Stays null until the first successful load; a failed load leaves the previous value in
     * place.
     */
    internal val policiesState = MutableStateFlow<PatientPoliciesUi?>(null)
    private val policiesFlow = policiesState.filterNotNull().map { it.canAddRelatives }
    internal val loadingState = MutableStateFlow(false)
    /**
     * Holds the error shown in the dialog; a successful load clears it back to null.
     */
    internal val dialogState = MutableStateFlow<ApiResult.Error?>(null)

    init {
        viewModelScope.launch {
            // No load is started directly here; loadPolicies runs whenever the fetcher calls this
            // callback.
            subscribeToChildHasAdded.fetchPatientDetails { loadPolicies() }
        }
    }

    private fun loadPolicies() {
        viewModelScope.launch {
            // progressState comes from BaseViewModel and brackets the whole load, returning to
            // false after either branch.
            progressState.value = true

            when (val data = getPatientPolicies.load()) {
                is Either.Right -> {
                    // The formatter and deeplink handler are handed to the mapping, which builds
                    // the UI model from the loaded data.
                    policiesState.value = data.value.toPoliciesUi(
                        policyPeriodFormatter = policyPeriodFormatter,
                        deeplinkManager = deeplinkManager
                    )
                    loadingState.value = false
                    dialogState.value = null
                }

                is Either.Left -> when (val error = data.value) {
                    is PatientInitLoader.LoadResult.Unspecified -> {
                        loadingState.value = false
                        // The raw error message is converted to user-facing text before it is
                        // stored for the dialog.
                        val errorMessage: String = errorMessageProvider.getUiErrorMessage(error.message)
                        dialogState.value = ApiResult.Error(errorMessage)
                    }
                }
            }

            progressState.value = false
        }
    }

    fun onCopyTextClick(patientPolicyUi: PatientPolicyUi) {
        copyTextToClipboard.accept(patientPolicyUi.policyNumber)
        actionsManager.dispatch(ToastAction(StringIds.copied))
    }

    fun onCopyNumberClick(patientPolicyUi: PatientPolicyUi) {
        // Unlike onCopyTextClick, nothing is copied and no toast appears when the fronting company
        // number is null.
        patientPolicyUi.frontingCompanyPolicyNumber?.let {
            copyTextToClipboard.accept(it)
            actionsManager.dispatch(ToastAction(StringIds.copied))
        }
    }

    internal fun onPolicyActionClick(patientPolicyActionUi: PatientPolicyActionUi) {
        analytics.track(PolicyRoutingClick(patientPolicyActionUi.slug))
        // The event is tracked first, then the action's deeplink is handled immediately with
        // source Other.
        deeplinkManager.handleNow(patientPolicyActionUi.deeplink, DeeplinkSource.Other, true, null)
    }

    /**
     * Retry and swipe-refresh both rerun the full load with no extra state reset.
     */
    internal fun onRetryClick() {
        loadPolicies()
    }

    internal fun onSwipeRefresh() {
        loadPolicies()
    }

    internal fun onDocumentClick() {
        analytics.track(PolicyBdDownloadClick)
        // Apart from the analytics event, nothing happens until policies have loaded.
        val policies = policiesState.value?.policies ?: return
        // Own policies go to the first list and relatives' to the second; for example, one own and
        // two child policies give lists of one and two, so the else branch navigates home.
        val (selectedPolicies, childrenPolicies) = policies.partition { it.isSelf }
        // Without relatives' policies the own policy file is opened directly
        if (childrenPolicies.isEmpty()) {
            // Uses the first own policy's file URL; with no own policy or no URL, nothing opens.
            val url = selectedPolicies.firstOrNull()?.medPolicyUrl ?: return
            openFile.open(url, null)
        } else {
            userProfileNavigator.navigateToHome()
        }
    }

    internal fun onAddRelativeButtonClick() {
        navigate(ActionOnlyNavDirections(R.id.action_global_addRelative))
    }

    internal fun onCloseClick() {
        analytics.track(CloseScreenEvent.Policy)
        // Closing tracks its own event and then goes to the documents screen.
        userProfileNavigator.navigateToDocuments()
    }
}
