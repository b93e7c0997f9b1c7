package com.valvinex.backendDrivenUi.screens.result

import androidx.lifecycle.viewModelScope
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.backendDrivenUi.domain.models.Button
import kotlinx.coroutines.launch
import model.ScreenModel
import steps.CloseFlow
import steps.GetBackendDrivenUiStep
import steps.HandleButtonAction

internal class ResultViewModelImpl(
    private val analytics: AnalyticsFlowTracker,
    private val handleButtonAction: HandleButtonAction,
    getBackendDrivenUiStep: GetBackendDrivenUiStep,
    closeFlow: CloseFlow,
) : ResultViewModel() {

    /**
     * Assigned only when the current step is a Result; otherwise it stays unset and reading it
     * throws.
     */
    override lateinit var data: ScreenModel.Result

    init {
        // Close the flow when the current step is not a result screen
        val step = getBackendDrivenUiStep() as? ScreenModel.Result
        if (step != null) {
            data = step
        } else {
            closeFlow()
        }
    }

    override fun onScreenResume() {
        data.screen.params.forEach { analytics.logEventWithParams(it) }
    }

    override fun onButtonClick(button: Button) {
        button.analytics.params.forEach { analytics.logEventWithParams(it) }
        // Analytics are logged first; the action runs in viewModelScope, so clearing the ViewModel
        // cancels it.
        viewModelScope.launch { handleButtonAction(button.action) }
    }
}
