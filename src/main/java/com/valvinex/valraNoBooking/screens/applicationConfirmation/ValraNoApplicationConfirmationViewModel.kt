package com.valvinex.valraNoBooking.screens.applicationConfirmation

import com.valvinex.valraNoBooking.screens.closeConfirmation.CloseConfirmation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The confirmation screen's state and actions, as its screens call them. ApplicationConfirmationState
 * names the same members: actions is the comment, message its error, setTitle the
 * comment's edit, confirm the snackbar's retry, close the send and dismiss the close button.
 */
interface ValraNoApplicationConfirmationViewModel : CloseConfirmation {
    val title: String
    val state: StateFlow<ValraNoApplicationState>
    val actions: StateFlow<String>
    val message: StateFlow<String>
    val events: Flow<String>

    fun setTitle(value: String)

    fun confirm()

    fun close()

    fun onCommentTextChanged(value: String) = setTitle(value)

    fun onSnackbarActionClick() = confirm()

    fun onCloseClick() = dismiss()
}

typealias ApplicationConfirmationState = ValraNoApplicationConfirmationViewModel
