/*
 * Cancels the still-active job tied to a local file, then selects that file's page and asks the
 * closer to close the document.
 */
package com.valvinex.document.domain

import app.upload.LocalFileId

class CancelFileUploadingUseCaseImpl(
    private val inMemoryApi: DocumentEditor,
    private val removeDocumentIfNoFiles: DocumentCloser
) : DocumentLoader {

    override suspend fun loadDocument(localFileId: LocalFileId) {
        // A Left result or an already finished job leaves everything untouched.
        inMemoryApi.getPageState(localFileId).onRight { job ->
            if (!job.isActive) return@onRight

            job.cancel()

            inMemoryApi.selectPage(localFileId)
            removeDocumentIfNoFiles.closeDocument()
        }
    }
}
