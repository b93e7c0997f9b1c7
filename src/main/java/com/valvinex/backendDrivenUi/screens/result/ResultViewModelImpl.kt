package com.valvinex.backendDrivenUi.screens.result

import androidx.lifecycle.viewModelScope
import buttonmodels.AnalyticsEvents
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.backendDrivenUi.domain.models.Button
import kotlinx.coroutines.launch
import data.steps.ScreenModelProvider
import screenmodel.ScreenModel
import steps.ButtonActionHandler
import steps.StepCallback

internal class ResultViewModelImpl(
    private val analytics: AnalyticsFlowTracker,
    private val handleButtonAction: ButtonActionHandler,
    getBackendDrivenUiStep: ScreenModelProvider,
    closeFlow: StepCallback,
) : ResultViewModel() {

    /**
     * Assigned only when the current step is a Result; otherwise it stays an empty screen while the
     * flow closes.
     */
    var data = ScreenModel.Result(ScreenModel.UiState("", "", null, AnalyticsEvents(emptyList(), emptyList()), emptyList()))

    override val uiState: ScreenModel.UiState
        get() = data.screen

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
        data.screen.events.onView.forEach { analytics.logEventWithParams(it) }
    }

    override fun onButtonClick(button: Button) {
        button.analytics.onClick.forEach { analytics.logEventWithParams(it) }
        // Analytics are logged first; the action runs in viewModelScope, so clearing the ViewModel
        // cancels it.
        viewModelScope.launch { handleButtonAction.handle(button.action) }
    }
}
