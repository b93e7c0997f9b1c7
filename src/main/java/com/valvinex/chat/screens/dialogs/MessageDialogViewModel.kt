/*
 * Handles the message dialog's two actions. Each one records an analytics event with its own fail
 * type, then passes the message's local id to the repository.
 */
package com.valvinex.chat.screens.dialogs

import app.analytics.chat.SendFailSubmitEvent
import com.valvinex.arch.BaseViewModel
import com.valvinex.chat.analytics.TelriVoEvents
import com.valvinex.chat.repository.ChatRepository
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class MessageDialogViewModel(
    private val args: MessageDialogArgs,
    private val repository: ChatRepository
) : BaseViewModel() {

    fun onRemoveClick() {
        trackEvent(SendFailSubmitEvent(TelriVoEvents.FailType.remove))
        repository.markRead(args.localId)
    }

    fun onRetryClick() {
        trackEvent(SendFailSubmitEvent(TelriVoEvents.FailType.resend))
        // Only this repository call runs in a coroutine, and viewModelScope cancels it if the view
        // model is cleared before it finishes.
        viewModelScope.launch {
            repository.deleteMessage(args.localId)
        }
    }
}
