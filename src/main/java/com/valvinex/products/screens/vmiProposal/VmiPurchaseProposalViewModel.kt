/*
 * Shows a prompt that offers a policy purchase. On creation it logs a shown event, using the
 * current flow state and any parameters stored for the given event name, and then loads the
 * purchase and details links in the background. If the load succeeds, the links are kept. If it
 * fails, the view model navigates with a load-error string. Each button click logs its own event
 * and then opens its link in a web view. If no link has loaded, the click only logs.
 */
package com.valvinex.products.screens.vmiProposal

import androidx.lifecycle.viewModelScope
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.ParamsRepository
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.base.domain.StringResources
import com.valvinex.components.dialogs.PromptViewModel
import com.valvinex.products.domain.GetPolicyUrlsUseCase
import app.products.analytics.PolicyPurchaseGetClickEvent
import app.products.analytics.PolicyPurchaseInfoClickEvent
import app.products.analytics.PolicyPurchaseShownEvent
import arrow.core.Either
import kotlinx.coroutines.launch
import app.messaging.ComponentsNavigator
import resources.NavigationIcons
import resources.NavigationStrings
import webview.WebViewManager as WebViewNavigator

class VmiPurchaseProposalViewModel constructor(
    eventName: String?,
    private val stringsProvider: StringResources,
    private val getVmiPolicyPurchaseProposalUseCase: GetPolicyUrlsUseCase,
    private val webViewNavigator: WebViewNavigator,
    private val componentsNavigator: ComponentsNavigator,
    private val analytics: AnalyticsFlowTracker,
    private val analyticsParamsInMemoryApi: ParamsRepository,
) : PromptViewModel() {

    // Filled in once the proposal links have been loaded
    private var selectedProposal: GetPolicyUrlsUseCase.Output? = null

    init {
        // A null eventName skips the lookup, so the shown event is built with null parameters.
        val analyticsParams = eventName?.let { analyticsParamsInMemoryApi.resolveParams(ParamsRepository.EventName.of(it)) }
        // This takes the flow state once, at construction; later changes to the state are not
        // reflected in this event.
        val flow = analytics.stateFlow.value
        analytics.logEventWithParams(
            PolicyPurchaseShownEvent(flow).plus(analyticsParams)
        )

        // The load runs in viewModelScope, so it ends when the view model is cleared. Until it
        // succeeds, selectedProposal stays null.
        viewModelScope.launch {
            when (val result = getVmiPolicyPurchaseProposalUseCase.execute()) {
                is Either.Right -> {
                    selectedProposal = result.value
                }
                is Either.Left -> {
                    // After a failure selectedProposal stays null, so both buttons will only log
                    // their events.
                    componentsNavigator.navigate(stringsProvider.getString(NavigationStrings.vmiProposalLoadError))
                }
            }
        }
    }

    /**
     * The prompt data is built from string resources on first access and then reused for every
     * later read of uiData.
     */
    private val uiState by lazy {
        PromptViewModel.UiData(
            title = stringsProvider.getString(NavigationStrings.vmiProposalTitle),
            subTitle = stringsProvider.getString(NavigationStrings.vmiProposalDescription),
            primaryButtonText = stringsProvider.getString(NavigationStrings.vmiProposalPrimaryButton, DefaultLabels.label),
            secondaryButtonText = stringsProvider.getString(NavigationStrings.vmiProposalSecondaryButton),
            icon = NavigationIcons.vmiProposalIcon,
            isCancelable = true,
        )
    }

    override val uiData: PromptViewModel.UiData
        get() = uiState

    /**
     * Dismissing the prompt logs no event and changes no state.
     */
    override fun onDismissed() {}

    override fun onPrimaryButtonClick() {
        // The event is logged before the link check, so a click is counted even when nothing
        // opens.
        analytics.logEventWithParams(PolicyPurchaseGetClickEvent)
        val url = selectedProposal?.policyPurchaseUrl
        if(url != null) {
            webViewNavigator.openUrl(url.value, "")
        }
    }
    override fun onSecondaryButtonClick() {
        analytics.logEventWithParams(PolicyPurchaseInfoClickEvent)
        val url = selectedProposal?.policyDetailsUrl
        if(url != null) {
            webViewNavigator.openUrl(url.value, "")
        }
    }
}
