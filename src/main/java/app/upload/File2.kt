package app.upload

import app.datetime2.Clock
import app.datetime2.VisitDateTime
import app.validation.Url2

/**
 * Defaults give each new File2 a fresh LocalFileId and the current time; copy() keeps both when
 * state changes.
 */
data class File2(
    val localId: LocalFileId = LocalFileId.Companion.create(),
    val createdAt: VisitDateTime = Clock.System.now(),
    val localUrl: Url2,
    val name: InMemoryApi,
    val contentType: BaseStateNavigator,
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

        /**
         * Only Loaded carries a server FileId and remote URLs.
         */
        data class Loaded(
            val id: FileId,
            val remoteUrl: Url2,
            val previewUrl: Url2,
            val deleteUrl: Url2,
            val isDeleting: Boolean = false,
        ) : FileState
    }
}
