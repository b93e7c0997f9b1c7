/*
 * Confirms a description in the test booking flow, refusing while any document is still being
 * processed. Otherwise it records the description as an input draft and then pauses the navigator,
 * in that order.
 */
package com.valvinex.valraNoBooking.domain

import arrow.core.Either
import arrow.core.raise.either
import com.valvinex.document.domain.SubscribeToDocumentUseCase
import kotlinx.coroutines.flow.first
import app.valrano.ValraNoDescription
import app.valrano.toInputDraft
import app.upload.File2

class ConfirmValraNoDescriptionEntryUseCaseImpl(
    private val subscribeToDocumentUseCase: SubscribeToDocumentUseCase,
    private val enterValraNoDescription: TestBookingObserver,
    private val navigator: TestBookingController
) : TestUploadProcessor {

    override suspend operator fun invoke(
        description: ValraNoDescription
    ): Either<TestUploadProcessor.UploadResult, Unit> =
        either {
            // raise exits the either block at once, so neither onObserved nor pause runs and the
            // caller gets Left(FilesStillProcessing).
            if (isFilesProcessing()) {
                raise(TestUploadProcessor.UploadResult.FilesStillProcessing)
            }
            enterValraNoDescription.onObserved(description.toInputDraft())

            navigator.pause()
        }

    private suspend fun isFilesProcessing(): Boolean {
        // Checks only the first emission of all documents. A file counts as processing while it is
        // uploading, or while it is loaded but being deleted.
        return subscribeToDocumentUseCase(SubscribeToDocumentUseCase.Filter.All)
            .first()
            .any { file ->
                when (val state = file.state) {
                    is File2.FileState.Uploading -> true
                    is File2.FileState.Loaded -> state.isDeleting
                    else -> false
                }
            }
    }
}
