package com.valvinex.visits.docs.add.flow

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun VisitsAddDocFlowViewModel.closeFlowWithDelay(
    navigator: VisitsAddDocFlowViewModel.FlowNavigator
) {
    // Keeps the screen visible for three seconds before closing the flow.
    delay(3000L)
    // Closing runs on the main dispatcher regardless of the caller's dispatcher.
    withContext(dispatcher.main()) {
        closeFlowStep(navigator)
    }
}
