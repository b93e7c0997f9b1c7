/*
 * Maps an upload-layer file into FileUi. While uploading or after an error, both URLs point at the
 * local copy; only a loaded file switches to its remote preview and remote URLs.
 */
package com.valvinex.document.view.models

import app.upload.File2
import com.valvinex.base.extensions.nullIfBlank

/**
 * A null or blank error message falls back to commonErrorMessage.
 */
fun app.upload.File2.toFileUi(
    commonErrorMessage: String,
) = FileUi(
    localId = localId,
    previewUrl = when (state) {
        is File2.FileState.Error -> localUrl
        is File2.FileState.Loaded -> state.previewUrl
        is File2.FileState.Uploading -> localUrl
    },
    url = when (state) {
        is File2.FileState.Error -> localUrl
        is File2.FileState.Loaded -> state.remoteUrl
        is File2.FileState.Uploading -> localUrl
    },
    name = name.value,
    state = when (state) {
        is File2.FileState.Error -> FileUi.FileState.Error(
            isRecoverable = state.isRecoverable,
            message = state.message?.nullIfBlank() ?: commonErrorMessage,
        )
        is File2.FileState.Loaded -> FileUi.FileState.Loaded(
            isDeleting = state.isDeleting,
        )
        is File2.FileState.Uploading -> FileUi.FileState.Uploading(
            progress = if (state.progressInfo.bytesTotal > 0) {
                // Fraction of bytes sent, e.g. 512 of 2048 gives 0.25.
                state.progressInfo.bytesTransmitted.toFloat() / state.progressInfo.bytesTotal
            } else {
                // A zero total means progress is unknown, so this shows 0 instead of dividing by
                // zero.
                0f
            },
        )
    },
    contentType = if (contentType.value.contains("image/")) {
        FileUi.ContentType.Image
    } else {
        FileUi.ContentType.Other
    },
)
