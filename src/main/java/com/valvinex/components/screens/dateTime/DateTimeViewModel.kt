/*
 * Backs the date-time screen by looking up a bottom-sheet handler by its id and exposing that
 * handler's texts plus a date-time flow that starts at the current moment. submit passes the
 * flow's value at call time to the handler, converted to java time and wrapped in ChatDateTime,
 * and close dismisses the handler.
 */
package com.valvinex.components.screens.dateTime

import app.datetime2.ChatDateTime

import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.navigator.DialogHandlers
import com.valvinex.arch.managers.navigator.ToolbarConfig
import com.valvinex.base.extensions.now

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDateTime

class DateTimeViewModel(
    handlerId: String,
    dialogsNavigator: DialogHandlers,
) : BaseViewModel() {
    /**
     * If no handler is found, the value is null, the texts are null and submit and close do
     * nothing; a non-null handler of another type makes this cast throw.
     */
    private val dialogHandler = dialogsNavigator.bottomSheetHandler.peekHandler(handlerId) as ToolbarConfig?
    val title = dialogHandler?.title
    val subTitle = dialogHandler?.description
    val hint = dialogHandler?.subtitle
    /**
     * The screen writes picked values into this flow.
     */
    val dateTime = MutableStateFlow(LocalDateTime.now())

    fun submit() {
        dialogHandler?.setAction(ChatDateTime(dateTime.value.toJavaLocalDateTime()))
    }

    fun close() {
        dialogHandler?.dismiss()
    }
}
