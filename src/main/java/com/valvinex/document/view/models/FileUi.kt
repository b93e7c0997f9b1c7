/*
 * Immutable UI model of one attached file, holding its URLs, display name, upload state and a
 * two-way content category; toFileUi builds it from the upload layer's file.
 */
package com.valvinex.document.view.models

data class FileUi(
    val localId: app.upload.LocalFileId,
    val previewUrl: app.validation.Url,
    val url: app.validation.Url,
    val name: String,
    val state: FileState,
    val contentType: ContentType,
) {
    /**
     * A file is in exactly one of these states; Uploading progress is a fraction from 0 to 1 when
     * built by toFileUi.
     */
    sealed interface FileState {
        data class Uploading(val progress: Float) : FileState

        data class Error(val isRecoverable: Boolean, val message: String) : FileState

        data class Loaded(val isDeleting: Boolean) : FileState
    }

    enum class ContentType {
        Image,
        Other
    }
}
