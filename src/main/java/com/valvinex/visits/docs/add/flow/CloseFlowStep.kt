/*
 * Closes the document-adding flow by calling the given navigator's closeFlow.
 */
package com.valvinex.visits.docs.add.flow

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.closeFlowStep(
    navigator: VisitsAddDocFlowViewModel.FlowNavigator
) {
    navigator.closeFlow()
}
