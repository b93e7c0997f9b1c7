package com.valvinex.valraNoBooking.domain

import app.valrano.ValraNoDescription
import arrow.core.Either

/**
 * Confirms the description step (Kotlin source of TestUploadProcessor.java): refused while an
 * attached file is still uploading.
 */
interface TestUploadProcessor {
    suspend operator fun invoke(description: ValraNoDescription): Either<UploadResult, Unit>

    sealed interface UploadResult {
        data object FilesStillProcessing : UploadResult
    }
}
