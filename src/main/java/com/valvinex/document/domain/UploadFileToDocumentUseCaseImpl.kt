/*
 * Runs an upload on the IO dispatcher inside a launched job, registered under the file's local id.
 * The job first gets or creates the document, then uploads to its files URL, turning each progress
 * report into an uploading-state record and the uploaded result into the final record. Failures
 * become error records with their recoverable flag and message, cancellations leave the record
 * unchanged, and the body ends by removing the job entry for the id.
 */
package com.valvinex.document.domain

import json.DispatchersProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.upload.File2
import app.upload.ProgressInfo

class UploadFileToDocumentUseCaseImpl(
    private val dispatchersProvider: DispatchersProvider,
    private val getOrCreateValraNoDocument: GetOrCreateValraNoDocument,
    private val remoteApi: RemoteApi,
    private val inMemoryApi: DocumentEditor,
) : DocumentPageSaver {

    override suspend fun invoke(input: File2) {
        // withContext waits for its launched child to complete, so invoke suspends until the
        // upload body has finished.
        withContext(dispatchersProvider.io()) {
            val job = launch {
                // Each report writes a copy of the original input with that progress, so every
                // other field comes from input and not from earlier updates.
                val onProgress: (ProgressInfo) -> Unit = {
                    inMemoryApi.addPage(
                        input.copy(state = File2.FileState.Uploading(it)),
                    )
                }
                getOrCreateValraNoDocument.getOrCreate()
                    .onLeft {
                        when (it) {
                            is GetOrCreateValraNoDocument.GetOrCreateValraNoDocumentResult.Unspecified -> {
                                updateFileStatus(input, it.isRecoverable, it.message)
                            }
                            // Cancellation leaves the record in its current uploading state.
                            GetOrCreateValraNoDocument.GetOrCreateValraNoDocumentResult.Cancelled -> {}
                        }
                    }
                    .onRight { document ->
                        remoteApi.uploadFile(document.filesUrl, input, onProgress)
                            .mapLeft {
                                // mapLeft is used only for its side effect; the mapped left value
                                // is discarded.
                                when (it) {
                                    is RemoteApi.RemoteApiUploadResult.RemoteApiUploadUnspecified -> {
                                        updateFileStatus(input, it.recoverable, it.message)
                                    }
                                    RemoteApi.RemoteApiUploadResult.RemoteApiUploadCancelled -> {}
                                }
                            }
                            .onRight { inMemoryApi.addPage(it) }
                    }
                // Runs after either result branch, failures and cancellation results included, so
                // the stored job is dropped once the upload body ends.
                inMemoryApi.deletePage(input.localId)
            }
            // The running upload is kept under the file's local id until it finishes
            inMemoryApi.renderPage(input.localId, job)
        }
    }

    /**
     * The error state keeps the recoverable flag, and a retry only uploads again when it is true.
     */
    private fun updateFileStatus(file: File2, recoverable: Boolean, message: String?) {
        inMemoryApi.addPage(file.copy(state = File2.FileState.Error(recoverable, message)))
    }
}
