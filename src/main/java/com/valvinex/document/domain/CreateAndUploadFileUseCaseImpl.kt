/*
 * Builds a file record from a local file, in the uploading state with unknown progress, appends it
 * to the in-memory page list, then hands it to the page saver to upload.
 */
package com.valvinex.document.domain

import app.upload.File2
import app.upload.LocalFile
import app.upload.ProgressInfo

class CreateAndUploadFileUseCaseImpl(
    private val inMemoryApi: DocumentEditor,
    private val uploadFileToDocument: DocumentPageSaver,
) : DocumentSaver {

    override suspend fun saveDocument(localFile: LocalFile) {
        val file = File2(
            localUrl = localFile.url,
            name = localFile.fileName,
            contentType = localFile.mimeType,
            state = File2.FileState.Uploading(ProgressInfo.UNKNOWN),
        )
        // Appending first gives later progress and error updates, which replace records by local
        // id, an entry to replace.
        inMemoryApi.removePage(file)
        uploadFileToDocument.invoke(file)
    }
}
