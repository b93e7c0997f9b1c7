package com.valvinex.document.domain

import arrow.core.Either
import app.upload.Document
import app.upload.File2
import app.upload.ProgressInfo
import app.validation.Url2

interface RemoteApi {

    suspend fun downloadFile(url: Url2)

    suspend fun deleteFile(url: Url2)

    /**
     * block receives progress while uploading; Right is the uploaded file, Left is Cancelled or
     * Unspecified.
     */
    suspend fun uploadFile(url: Url2, file: File2, block: (ProgressInfo) -> Unit): Either<RemoteApiUploadResult, File2>

    sealed interface RemoteApiUploadResult {

        data object Cancelled: RemoteApiUploadResult {
            override fun toString(): String = "Cancelled"
        }

        // isRecoverable decides whether a later retry is allowed.
        data class Unspecified(
            val message: String? = null,
            val isRecoverable: Boolean,
        ): RemoteApiUploadResult

    }

    suspend fun getDocuments(): List<Document>

}
