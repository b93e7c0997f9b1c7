/*
 * Shows the file selection through the observer and passes a non-null result to saveDocument; a
 * null result does nothing.
 */
package com.valvinex.document.domain

internal class ShowDocumentFileSelectionUseCaseImpl(
    private val navigator: DocumentObserver,
    private val addFileToDocument: DocumentSaver,
) : DocumentDeleter {
    override suspend fun deleteAll() {
        navigator.showFileSelection()?.let { images ->
            addFileToDocument.saveDocument(images)
        }
    }
}
