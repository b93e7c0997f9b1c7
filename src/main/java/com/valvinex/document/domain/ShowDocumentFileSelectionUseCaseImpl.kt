package com.valvinex.document.domain

internal class ShowDocumentFileSelectionUseCaseImpl(
    private val navigator: DocumentStartNavigator,
    private val addFileToDocument: AddFileToDocumentUseCase,
) : ShowDocumentFileSelectionUseCase {
    override suspend fun invoke() {
        // A null result from the navigator adds nothing.
        navigator.awaitUpdate()?.let { images ->
            addFileToDocument(images)
        }
    }
}
