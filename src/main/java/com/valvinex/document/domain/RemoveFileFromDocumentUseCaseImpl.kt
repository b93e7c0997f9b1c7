/*
 * Looks up a page by id in the in-memory editor and, if its state is Loaded, flags it as deleting
 * while the remote file at its delete URL is deleted, putting the flag back if that fails. It then
 * passes the id to selectPage and calls closeDocument. All of this runs on the IO dispatcher, and
 * failures come back as a Left Unspecified.
 */
package com.valvinex.document.domain

import app.upload.File2.FileState
import app.upload.LocalFileId
import arrow.core.Either
import arrow.core.raise.either
import com.valvinex.document.domain.RemoteApi.RemoteApiUploadResult.RemoteApiUploadUnspecified
import com.valvinex.document.domain.RemoteFileFetcher.RemoteFileFetchResult
import com.valvinex.document.domain.RemoteFileFetcher.RemoteFileFetchResult.Unspecified as RemoteFileFetchUnspecified
import json.DispatchersProvider
import kotlinx.coroutines.withContext

internal class RemoveFileFromDocumentUseCaseImpl(
    private val inMemoryApi: DocumentEditor,
    private val remoteApi: RemoteApi,
    private val removeDocumentIfNoFiles: DocumentCloser,
    private val dispatchersProvider: DispatchersProvider,
) : RemoteFileFetcher {
    override suspend fun fetchFile(
        input: LocalFileId,
    ): Either<RemoteFileFetchResult, Unit> = either {
        withContext(dispatchersProvider.io()) {
            // A missing id ends the call here with a Left, before any state change or remote call.
            val existingFile = inMemoryApi.findPage(input)
                ?: raise(RemoteFileFetchUnspecified())

            when (val state = existingFile.state) {
                is FileState.Loaded -> {
                    inMemoryApi.addPage(existingFile.copy(state = state.copy(isDeleting = true)))
                    // If deletion fails, the flag is reset to false and bind returns the Left, so
                    // selectPage and closeDocument are skipped.
                    remoteApi.deleteFile(state.deleteUrl)
                        .mapLeft { error ->
                            inMemoryApi.addPage(existingFile.copy(state = state.copy(isDeleting = false)))
                            // Only RemoteApiUploadUnspecified passes its message on; any other
                            // error becomes an Unspecified without one.
                            when (error) {
                                is RemoteApiUploadUnspecified -> RemoteFileFetchUnspecified(error.message)
                                else -> RemoteFileFetchUnspecified()
                            }
                        }
                        .bind()
                }
                else -> {
                    // Do nothing, file is not loaded to backend yet
                }
            }

            inMemoryApi.selectPage(input)
            removeDocumentIfNoFiles.closeDocument()
        }
    }
}
