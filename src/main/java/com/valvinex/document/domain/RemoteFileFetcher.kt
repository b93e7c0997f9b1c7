/*
 * Declares a suspending fetch of a file by local id that yields Unit on success, or on the left an
 * unspecified failure with an optional message.
 */
package com.valvinex.document.domain

import arrow.core.Either
import app.upload.File2
import app.upload.LocalFileId

interface RemoteFileFetcher {
    suspend fun fetchFile(fileId: LocalFileId): Either<RemoteFileFetchResult, Unit>

    sealed interface RemoteFileFetchResult {
        data class Unspecified(val message: String? = null) : RemoteFileFetchResult
    }
}
