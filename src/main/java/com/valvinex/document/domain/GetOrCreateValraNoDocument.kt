/*
 * Declares a suspending lookup that returns a document on the right, or on the left either a
 * cancellation or an unspecified failure with an optional message and a recoverable flag.
 */
package com.valvinex.document.domain

import arrow.core.Either
import app.upload.Document

interface GetOrCreateValraNoDocument {

    suspend fun getOrCreate(): Either<GetOrCreateValraNoDocumentResult, Document>

    sealed interface GetOrCreateValraNoDocumentResult {
        data object Cancelled: GetOrCreateValraNoDocumentResult {
            override fun toString(): String = "Cancelled"
        }

        // The uploader copies isRecoverable into the file's error state, and the retry use case
        // checks that flag before uploading again.
        data class Unspecified(
            val message: String? = null,
            val isRecoverable: Boolean,
        ): GetOrCreateValraNoDocumentResult
    }
}
