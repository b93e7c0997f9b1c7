/*
 * Runs a document upload that adds an existing attachment or creates a document first, then
 * navigates to the success or error step. Clearing the upload state at the start keeps an earlier
 * error message from lingering into a new attempt.
 */
package com.valvinex.visits.docs.add.flow

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

private class UploadRunner(
    private val screen: VisitsAddDocFlowViewModel.UploadingScreen,
    private val model: VisitsAddDocFlowViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        screen.uploadState.value = null

        val result = runCatching {
            val document = screen.getAttachment()

            if (document != null) {
                screen.addAttachment(document)
            } else {
                screen.createDocument().processResultOf(AddAttachmentReference(screen)::invoke)
            }
        }

        result.exceptionOrNull()?.let { throwable ->
            if (throwable is VisitsAddDocFlowViewModel.UploadDocumentException) {
                // Only this exception type supplies an error message for the upload state.
                screen.uploadState.value = throwable.errorMessage
            }
            // A cancelled upload navigates to neither step, because the success branch also
            // requires a successful result.
            if (throwable !is CancellationException) {
                model.flowNavigator.navigateTo(VisitsAddDocFlowStep.ERROR)
            }
        }

        if (result.isSuccess) {
            model.flowNavigator.navigateTo(VisitsAddDocFlowStep.SUCCESS)
        }
    }
}
