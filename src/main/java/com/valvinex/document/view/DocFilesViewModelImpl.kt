/*
 * Backs a screen listing a document's files: it maps the subscription's file stream to UI models
 * held in a StateFlow, and turns each user action on a file into an analytics event plus a call on
 * an injected collaborator. Dismiss, delete and retry run in viewModelScope coroutines, while open
 * runs at once. Only delete inspects a result, and its error becomes a message sent through the
 * one-slot events channel.
 */
package com.valvinex.document.view

import androidx.lifecycle.viewModelScope
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.base.domain.StringResources
import com.valvinex.document.domain.DocumentListener
import com.valvinex.document.domain.DocumentLoader
import com.valvinex.document.domain.DocumentRenamer
import com.valvinex.document.domain.RemoteFileFetcher
import com.valvinex.document.domain.RemoteFileFetcher.RemoteFileFetchResult
import com.valvinex.document.domain.SubscribeToDocumentUseCase
import com.valvinex.document.view.models.FileUi
import com.valvinex.document.view.models.toFileUi
import com.valvinex.uiComponents.adapters.UiErrorMessageProvider
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.valvinex.R.string as FileStrings
import app.document.analytics.CancelUploadFileClick
import app.document.analytics.DeleteFileClick
import app.document.analytics.FileClick
import app.document.analytics.RetryUploadFileClick

class DocFilesViewModelImpl(
    onlyUploaded: Boolean,
    subscribeToDocumentUseCase: SubscribeToDocumentUseCase,
    private val cancelFileUploading: DocumentLoader,
    private val removeFileFromDocument: RemoteFileFetcher,
    private val retryFileUploading: DocumentRenamer,
    private val showFile: DocumentListener,
    private val analytics: AnalyticsFlowTracker,
    private val stringsProvider: StringResources,
    private val errorMessageProvider: UiErrorMessageProvider,
) : DocumentViewModel() {

    /**
     * onlyUploaded picks the OnlyLoaded filter over All. WhileSubscribed with no timeout starts
     * collecting when a collector appears and stops as soon as the last one leaves, and the list
     * is empty until the first emission.
     */
    override val files: StateFlow<List<FileUi>> =
        subscribeToDocumentUseCase.invoke(
            if (onlyUploaded) SubscribeToDocumentUseCase.Filter.OnlyLoaded else SubscribeToDocumentUseCase.Filter.All
        )
            .map {
                // The default error string is fetched again on every emission and handed to each
                // file as its fallback message.
                it.map { file ->
                    file.toFileUi(
                        commonErrorMessage = stringsProvider.getString(FileStrings.error_default)
                    )
                }
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = listOf()
            )

    // Error messages for the user; only the latest undelivered one is kept.
    private val eventsChannel = Channel<String>(
        capacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * receiveAsFlow gives each message to a single collector, so several collectors would split
     * the messages between them.
     */
    override val events: Flow<String> = eventsChannel.receiveAsFlow()

    override fun dismissFile(file: FileUi) {
        analytics.track(CancelUploadFileClick(file.name))
        // The result of loadDocument is ignored, and the call is keyed by localId rather than by
        // name.
        viewModelScope.launch { cancelFileUploading.loadDocument(file.localId) }
    }

    override fun deleteFile(file: FileUi) {
        analytics.track(DeleteFileClick(file.name))
        viewModelScope.launch {
            // Only the Left branch is handled, and the when has one case, Unspecified, whose
            // message goes to the error provider.
            removeFileFromDocument.fetchFile(
                file.localId
            ).onLeft { error ->
                val message = errorMessageProvider.getUiErrorMessage(
                    when (error) {
                        is RemoteFileFetchResult.Unspecified -> error.message
                    }
                )
                // trySend never suspends here, because with capacity 1 and DROP_OLDEST a new
                // message replaces one not yet collected.
                eventsChannel.trySend(message)
            }
        }
    }

    override fun openFile(file: FileUi) {
        analytics.track(FileClick(file.name))
        // Passes the file's url rather than its localId, with no coroutine.
        showFile.onDocumentEvent(file.url)
    }

    override fun retryFile(file: FileUi) {
        analytics.track(RetryUploadFileClick(file.name))
        // Keyed by localId, and the result of renameDocument is ignored.
        viewModelScope.launch { retryFileUploading.renameDocument(file.localId) }
    }
}
