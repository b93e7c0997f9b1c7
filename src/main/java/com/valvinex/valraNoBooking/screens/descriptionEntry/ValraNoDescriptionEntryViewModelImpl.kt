/*
 * Backs the description entry screen, keeping the typed description, its validation message and
 * the continue button label in StateFlows and reporting actions to analytics. The description is
 * seeded once from the draft, and each edit is validated and passed to the booking observer.
 * Continuing revalidates and then hands the valid description to the upload processor. If files
 * are still processing, a one-shot reset event is emitted. Document states observed in
 * viewModelScope switch the button label.
 */
package com.valvinex.valraNoBooking.screens.descriptionEntry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.medtestbooking.UploadDocClickEvent
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.ContinueActionClick
import com.valvinex.analytics.ContinueActionError
import com.valvinex.base.domain.StringResources
import com.valvinex.document.domain.DocumentDeleter
import com.valvinex.document.domain.SubscribeToDocumentUseCase
import com.valvinex.valraNoBooking.domain.TestBookingObserver
import com.valvinex.valraNoBooking.domain.TestFactory
import com.valvinex.valraNoBooking.domain.TestUploadProcessor
import com.valvinex.valraNoBooking.screens.closeConfirmation.CloseConfirmation
import app.upload.File2
import arrow.core.flatMap
import arrow.core.Either
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.valrano.ValraNoDescription
import app.valrano.ValraNoInputDraft
import navigation.StringKeys

class ValraNoDescriptionEntryViewModelImpl(
    private val stringsProvider: StringResources,
    private val confirmValraNoDescriptionEntry: TestUploadProcessor,
    private val enterValraNoDescriptionEntry: TestBookingObserver,
    getValraNoApplicationDraft: TestFactory,
    private val analytics: AnalyticsFlowTracker,
    private val closeFlowViewModel: CloseConfirmation,
    private val showDocumentFileSelection: DocumentDeleter,
    subscribeToDocumentUseCase: SubscribeToDocumentUseCase,
) : ValraNoDescriptionEntryViewModel, ViewModel(), CloseConfirmation by closeFlowViewModel {
    private val description = MutableStateFlow("")
    override fun description(): StateFlow<String> = description

    private val errorMessage = MutableStateFlow("")
    override fun descriptionError(): StateFlow<String> = errorMessage

    private val continueButtonText = MutableStateFlow(stringsProvider.getString(StringKeys.continueButton))
    override fun submitButtonText(): StateFlow<String> = continueButtonText

    /**
     * Capacity one with DROP_OLDEST means trySend never fails for lack of space; an unconsumed
     * event is replaced by the newer one, so at most one reset is pending.
     */
    private val eventChannel: Channel<Unit> = Channel(1, BufferOverflow.DROP_OLDEST)
    /**
     * receiveAsFlow hands each event to only one collector, so several collectors would split the
     * events between them.
     */
    private val eventFlow: Flow<Unit> = eventChannel.receiveAsFlow()
    override fun docFilesResetEvents(): Flow<Unit> = eventFlow

    init {
        // The draft is read once here; later draft changes do not reach this flow.
        description.value = getValraNoApplicationDraft().description.value
        // The continue button label changes while any attached document is still processing
        subscribeToDocumentUseCase(SubscribeToDocumentUseCase.Filter.All)
            .onEach { documents: List<File2> ->
                val continueButton = if (documents.any { it.state is File2.FileState.Uploading }) {
                    StringKeys.continueButtonProcessing
                } else {
                    StringKeys.continueButton
                }
                continueButtonText.value = stringsProvider.getString(continueButton)
            }.launchIn(viewModelScope)
    }

    override fun onDescriptionChange(description: String) {
        this.description.value = description
        // Validating on every change keeps the error text current while typing; the draft below is
        // reported even when validation fails.
        checkDescription(description)
        enterValraNoDescriptionEntry.onObserved(ValraNoInputDraft(description))
    }

    override fun onContinueClick() {
        analytics.track(ContinueActionClick)
        viewModelScope.launch {
            // A validation failure is replaced by the message checkDescription has just stored, so
            // analytics receives the same localized text the user sees.
            val result: Either<String, Any?> = checkDescription(description.value)
                .mapLeft { errorMessage.value }
                .flatMap { description ->
                    confirmValraNoDescriptionEntry(description).mapLeft { error ->
                        when (error) {
                            // Besides giving the analytics label, this asks the screen to reset
                            // its document files through docFilesResetEvents.
                            TestUploadProcessor.UploadResult.FilesStillProcessing -> {
                                eventChannel.trySend(Unit)
                                "files still processing"
                            }
                        }
                    }
                }
            result.onLeft { error ->
                analytics.track(ContinueActionError(error))
            }
        }
    }

    override fun onCloseClick() {
        // The same dismiss is also exposed directly through the CloseConfirmation delegation in
        // the class header.
        closeFlowViewModel.dismiss()
    }

    override fun onAttachFileClick() {
        analytics.track(UploadDocClickEvent)
        viewModelScope.launch {
            // The click is tracked before the coroutine starts, so it is recorded even if
            // deleteAll fails.
            showDocumentFileSelection.deleteAll()
        }
    }

    /**
     * Returns the Either unchanged after updating errorMessage, so callers can chain on it:
     * success clears the message and each failure type maps to its own localized string.
     */
    private fun checkDescription(description: String): Either<ValraNoDescription.DescriptionError, ValraNoDescription> =
        ValraNoDescription.create(description).onRight { setErrorMessage("") }.onLeft {
            setErrorMessage(
                when (it) {
                    ValraNoDescription.DescriptionError.EmptyValue ->
                        stringsProvider.getString(StringKeys.descriptionEmpty)
                    ValraNoDescription.DescriptionError.TooLongValue ->
                        stringsProvider.getString(StringKeys.descriptionTooLong, 300)
                },
            )
        }

    private fun setErrorMessage(message: String) {
        errorMessage.value = message
    }
}
