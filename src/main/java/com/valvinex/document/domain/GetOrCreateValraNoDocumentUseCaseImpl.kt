/*
 * Returns the in-memory document, or creates one remotely and stores it. Because the mutex is
 * process-wide, callers that find nothing wait their turn and then see the document the first
 * caller stored, rather than each creating one.
 */
package com.valvinex.document.domain

import arrow.core.Either
import arrow.core.right
import app.upload.Document
import json.DispatchersProvider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class GetOrCreateValraNoDocumentUseCaseImpl(
    private val inMemoryApi: DocumentEditor,
    private val dispatchersProvider: DispatchersProvider,
    private val remoteApi: RemoteApi
) : GetOrCreateValraNoDocument {

    companion object {
        // Shared by all instances so that only one document gets created at a time
        private val mutex = Mutex()
    }

    override suspend fun getOrCreate(): Either<GetOrCreateValraNoDocument.GetOrCreateValraNoDocumentResult, Document> {
        return mutex.withLock {
            // The remote call is reached only when getSettings returns null.
            inMemoryApi.getSettings()?.right()
                ?: createDocument()
        }
    }

    private suspend fun createDocument(): Either<GetOrCreateValraNoDocument.GetOrCreateValraNoDocumentResult, Document> {
        return withContext(
            dispatchersProvider.io()
        ) {

            // Remote failures map one-to-one onto this use case's result: unspecified keeps its
            // message and recoverable flag, and cancelled stays cancelled.
            val result = remoteApi.createDocument().mapLeft {
                when (it) {
                    is RemoteApi.RemoteApiUploadResult.RemoteApiUploadUnspecified ->
                        GetOrCreateValraNoDocument.GetOrCreateValraNoDocumentResult.Unspecified(
                            it.message,
                            it.recoverable
                        )

                    RemoteApi.RemoteApiUploadResult.RemoteApiUploadCancelled ->
                        GetOrCreateValraNoDocument.GetOrCreateValraNoDocumentResult.Cancelled
                }
            }

            // The document is stored while the lock is still held, so the next waiting caller gets
            // it from memory.
            result.onRight {
                inMemoryApi.applySettings(it)
            }
        }
    }

}
