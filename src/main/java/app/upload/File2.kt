/*
 * Models one file attached to a document, tracking whether it failed, is uploading with byte
 * progress, or is loaded with remote URLs.
 */
package app.upload

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import app.validation.Url

/**
 * The defaults give each new instance a fresh local identifier and the current system time.
 */
data class File2(
    val localId: LocalFileId = LocalFileId.Companion.create(),
    val createdAt: Instant = Clock.System.now(),
    val localUrl: Url,
    val name: FileName,
    val contentType: MimeType,
    val state: FileState,
) {
    sealed interface FileState {
        data class Error(
            val isRecoverable: Boolean,
            val message: String?,
        ) : FileState

        data class Uploading(
            val progressInfo: ProgressInfo,
        ) : FileState

        data class Loaded(
            val id: FileId,
            val remoteUrl: Url,
            val previewUrl: Url,
            val deleteUrl: Url,
            val isDeleting: Boolean = false,
        ) : FileState
    }
}
