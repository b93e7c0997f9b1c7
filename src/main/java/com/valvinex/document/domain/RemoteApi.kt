/*
 * Declares the remote operations: deleting a file or document by URL, creating a document, and
 * uploading a file with a progress callback. Each returns its result on the right, or on the left
 * a RemoteApiUploadResult that is either a cancellation or an unspecified failure with an optional
 * message and a recoverable flag.
 */
package com.valvinex.document.domain

import arrow.core.Either
import app.upload.Document
import app.upload.File2
import app.upload.ProgressInfo
import app.validation.Url

interface RemoteApi {

    suspend fun deleteFile(url: Url): Either<RemoteApiUploadResult, Unit>

    suspend fun deleteDocument(url: Url): Either<RemoteApiUploadResult, Unit>

    /**
     * The uploader calls this with the document's files URL and turns each progress report into an
     * uploading-state record; the returned file replaces the record.
     */
    suspend fun uploadFile(url: Url, file: File2, block: (ProgressInfo) -> Unit): Either<RemoteApiUploadResult, File2>

    sealed interface RemoteApiUploadResult {

        data object RemoteApiUploadCancelled: RemoteApiUploadResult {
            override fun toString(): String = "Cancelled"
        }

        data class RemoteApiUploadUnspecified(
            val message: String? = null,
            val recoverable: Boolean,
        ): RemoteApiUploadResult

    }

    suspend fun createDocument(): Either<RemoteApiUploadResult, Document>

}
