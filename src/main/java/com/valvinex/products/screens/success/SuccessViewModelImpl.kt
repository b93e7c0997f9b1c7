/*
 * Builds the success screen state from the certificate activation result. At creation it asks the
 * state provider for the result and either calls navigator.onLoad when it gets a Left or publishes
 * a ContentState with the result's title, description and a button label from the strings
 * provider. handleAction also calls onLoad, and onSuccess logs the result's analytics event.
 */
package com.valvinex.products.screens.success

import app.activation.ActivationResult
import androidx.lifecycle.viewModelScope
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.products.domain.ProductsController
import com.valvinex.products.domain.ProductsStateProvider
import com.valvinex.products.domain.models.MR
import com.valvinex.uiComponents.domain.EnumActionHandler
import flows.wrapStateFlow
import arrow.core.Either
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import state.SuccessViewModel
import state.SuccessViewModel.ViewState

internal class SuccessViewModelImpl(
    private val stringsProvider: EnumActionHandler,
    private val analytics: AnalyticsFlowTracker,
    private val navigator: ProductsController,
    getCertificateActivationSuccessStep: ProductsStateProvider,
) : SuccessViewModel() {

    /**
     * Stays at InitialState until the launched coroutine sets ContentState.
     */
    private val stateFlow = MutableStateFlow<ViewState>(ViewState.InitialState)
    override val state = wrapStateFlow(stateFlow)

    /**
     * Set only in the Right branch of init; onSuccess reads it, so it requires that branch to have
     * run.
     */
    private lateinit var data: ActivationResult.Success

    init {
        when (val result = getCertificateActivationSuccessStep()) {
            is Either.Left -> {
                navigator.onLoad()
            }

            is Either.Right -> {
                // The cast requires the Right value to be an ActivationResult.Success; any other
                // type throws ClassCastException during construction.
                data = result.value as ActivationResult.Success
                viewModelScope.launch {
                    stateFlow.value = ViewState.ContentState(
                        title = data.title,
                        description = data.description,
                        buttonText = stringsProvider.handle(MR.strings.certificate_activation_success_button),
                    )
                }
            }
        }
    }

    override fun handleAction() {
        navigator.onLoad()
    }

    override fun onSuccess() {
        analytics.logEventWithParams(data.analyticsEvent)
    }
}
