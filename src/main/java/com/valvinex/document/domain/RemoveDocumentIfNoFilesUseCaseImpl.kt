/*
 * Closes the in-memory document and deletes it remotely by its url, on the IO dispatcher.
 */
package com.valvinex.document.domain

import json.DispatchersProvider
import kotlinx.coroutines.withContext

class RemoveDocumentIfNoFilesUseCaseImpl(
    private val inMemoryApi: DocumentEditor,
    private val remoteApi: RemoteApi,
    private val dispatchersProvider: DispatchersProvider
) : DocumentCloser {

    override suspend fun closeDocument() {
        // Nothing happens when there is no document, or when hasChanges reports false.
        val document = inMemoryApi.getSettings() ?: return

        if (!inMemoryApi.hasChanges()) return

        withContext(
            dispatchersProvider.io()
        ) {
            inMemoryApi.close()
            remoteApi.deleteDocument(document.url)
        }
    }
}
