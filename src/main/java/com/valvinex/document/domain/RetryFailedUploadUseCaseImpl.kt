/*
 * Looks up a file record by local id. When it is in a recoverable error state, the record is reset
 * to uploading with unknown progress, written back over the old record, and the upload is started
 * again.
 */
package com.valvinex.document.domain

import app.upload.File2
import app.upload.LocalFileId
import app.upload.ProgressInfo

class RetryFailedUploadUseCaseImpl(
    private val inMemoryApi: DocumentEditor,
    private val uploadFileToDocument: DocumentPageSaver,
): DocumentRenamer {

    override suspend fun renameDocument(fileId: LocalFileId) {
        // An unknown id returns without doing anything.
        val file = inMemoryApi.findPage(fileId) ?: return
        val fileState = file.state
        // Only a recoverable error is uploaded again
        if (fileState is File2.FileState.Error && fileState.isRecoverable) {
            // copy keeps the local id, so addPage replaces the existing record instead of adding a
            // new one.
            val newFile = file.copy(state = File2.FileState.Uploading(ProgressInfo.UNKNOWN))
            inMemoryApi.addPage(newFile)
            uploadFileToDocument.invoke(newFile)
        }
    }
}
