/*
 * Drives the application confirmation screen. It reads a draft once when constructed and turns it
 * into display state, keeping the editable comment and its validation message in separate state
 * flows. Each comment edit is validated and passed to the booking callback. Confirm and close both
 * log an analytics event and then run the same submit path. That path validates the current
 * comment again and, only if it is valid, sends it in a coroutine under the loader; send failures
 * become one-shot messages on the events flow.
 */
package com.valvinex.valraNoBooking.screens.applicationConfirmation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.valrano.DateTimeIntervals
import app.valrano.ValraNoApplicationDraft
import app.valrano.ValraNoComment
import app.valrano.ValraNoInputDraft
import app.valrano.TimeRestriction
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.ContinueActionError
import com.valvinex.analytics.RetryButtonClick
import com.valvinex.analytics.SendButtonClick
import com.valvinex.base.domain.Controller
import com.valvinex.base.domain.StringResources
import com.valvinex.base.domain.showLoader
import com.valvinex.base.extensions.formatLocalDate
import com.valvinex.base.extensions.isToday
import com.valvinex.base.extensions.isTomorrow
import com.valvinex.valraNoBooking.domain.SendValraNoApplicationUseCase
import com.valvinex.valraNoBooking.domain.SendValraNoApplicationUseCase.SendError
import com.valvinex.valraNoBooking.domain.TestBookingCallback
import com.valvinex.valraNoBooking.domain.TestFactory
import com.valvinex.valraNoBooking.screens.closeConfirmation.CloseConfirmation
import com.valvinex.uiComponents.adapters.UiErrorMessageProvider
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import navigation.StringKeys

internal class ValraNoApplicationConfirmationViewModelImpl(
    private val analytics: AnalyticsFlowTracker,
    private val sendValraNoApplication: SendValraNoApplicationUseCase,
    getValraNoApplicationDraft: TestFactory,
    private val enterValraNoComment: TestBookingCallback,
    private val loader: Controller,
    private val errorMessageProvider: UiErrorMessageProvider,
    private val stringsProvider: StringResources,
    private val closeFlowViewModel: CloseConfirmation,
) : ViewModel(), ApplicationConfirmationState, CloseConfirmation by closeFlowViewModel {

    private val mutableState = MutableStateFlow(ValraNoApplicationState())
    override val state: StateFlow<ValraNoApplicationState> = mutableState

    // One-shot error messages shown to the user; only the latest one is kept
    private val eventChannel: Channel<String> = Channel(1, BufferOverflow.DROP_OLDEST)
    /**
     * With capacity 1 and DROP_OLDEST, trySend does not fail while the channel is open, so
     * reporting an error never suspends the send coroutine.
     */
    override val events: Flow<String> = eventChannel.receiveAsFlow()

    /**
     * Current comment text, exposed as actions; seeded from the draft and replaced on every
     * setTitle.
     */
    private val mutableComment = MutableStateFlow("")
    override val actions: StateFlow<String> = mutableComment

    /**
     * An empty string means the comment has no error.
     */
    private val mutableCommentError = MutableStateFlow("")
    override val message: StateFlow<String> = mutableCommentError

    override val title: String
        get() = stringsProvider.getString(StringKeys.confirmationTitle)

    /**
     * The draft is read only here, so later draft changes are not reflected. The seeded comment is
     * not validated, so message stays empty until the first edit or submit.
     */
    init {
        val draft = getValraNoApplicationDraft()
        mutableState.value = draft.toUiState()
        mutableComment.value = draft.comment.value

    }

    /**
     * Logs RetryButtonClick and then submits; close runs the same submit path with a different
     * event.
     */
    override fun confirm() {
        analytics.logEventWithParams(RetryButtonClick)
        submitApplication()
    }

    /**
     * Only forwards to the close-flow delegate; unlike close, nothing is sent.
     */
    override fun dismiss() {
        closeFlowViewModel.dismiss()
    }

    override fun close() {
        analytics.logEventWithParams(SendButtonClick)
        submitApplication()
    }

    /**
     * The text is stored before validation so the error matches it, and it reaches the callback
     * even when too long.
     */
    override fun setTitle(value: String) {
        mutableComment.value = value
        validateComment(value)
        enterValraNoComment.onCallback(ValraNoInputDraft(value))
    }

    /**
     * On failure, validateComment has already filled message, so the logged ContinueActionError
     * carries the current error text.
     */
    private fun submitApplication() {
        validateComment(actions.value).onLeft {
            analytics.logEventWithParams(ContinueActionError(message.value))
        }.onRight { comment ->
            sendApplication(comment)
        }
    }

    /**
     * Returns the Either from ValraNoComment.create and updates message as a side effect: cleared
     * on success, or filled for TooLongValue with 300 as the string's format argument.
     */
    private fun validateComment(value: String) =
        ValraNoComment.create(value)
            .onRight {
                setCommentError("")
            }.onLeft {
                when (it) {
                    ValraNoComment.CommentError.TooLongValue -> setCommentError(
                        stringsProvider.getString(
                            StringKeys.commentLengthError,
                            300
                        )
                    )
                }
            }

    private fun sendApplication(valraNoComment: ValraNoComment) {
        // Launched in viewModelScope, so the send is cancelled when the ViewModel is cleared;
        // success needs no handling here.
        viewModelScope.launch {
            loader.showLoader {
                sendValraNoApplication(valraNoComment).onLeft { error ->
                    when (error) {
                        is SendError.Unspecified -> {
                            val message: String? = error.message
                            // A null error message is handed to the provider unchanged.
                            val uiMessage = errorMessageProvider.getUiErrorMessage(message)
                            eventChannel.trySend(uiMessage)
                        }
                    }
                }
            }
        }
    }

    private fun setCommentError(value: String) {
        mutableCommentError.value = value
    }

    /**
     * Unwraps the draft's values into plain strings and formats each date slot.
     */
    private fun ValraNoApplicationDraft.toUiState() = ValraNoApplicationState(
        description.value,
        dateTimeIntervals.map(::formatSlot),
        address.value
    )

    /**
     * Builds one text per slot. For example, a today slot with AllDay and StartEnd(start, end)
     * gives the today string, then the lowercased any-time string, then "start-end", all separated
     * by ", ".
     */
    private fun formatSlot(slot: DateTimeIntervals): String {

        // Today and tomorrow get localized labels; any other date uses the pattern d MMMM.
        val formattedDate = when {
            slot.date.isToday() -> stringsProvider.getString(StringKeys.today)
            slot.date.isTomorrow -> stringsProvider.getString(StringKeys.tomorrow)
            else -> slot.date.formatLocalDate("d MMMM")
        }

        val formattedIntervals = slot.intervals.map { timeRestriction ->
            when (timeRestriction) {
                TimeRestriction.AllDay -> stringsProvider.getString(StringKeys.anyTime)
                    .lowercase()
                is TimeRestriction.MoreThan -> {
                    // MoreThan renders as the fromTime prefix, a space, then the start value.
                    val prefix = stringsProvider.getString(StringKeys.fromTime)
                    "$prefix ${timeRestriction.start}"

                }
                is TimeRestriction.StartEnd -> {
                    val start = timeRestriction.start
                    val end = timeRestriction.end
                    "$start-$end"
                }
            }
        }.joinToString(", ")

        return "$formattedDate, $formattedIntervals"
    }
}
