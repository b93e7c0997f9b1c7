/*
 * Holds the fields that every chat message shares. Only uuid is private; the rest are open so
 * subclasses can override them.
 */
package app.chat.items

import app.datetime2.ChatDateTime
import com.valvinex.chat.network.models.MessageStatus

abstract class ChatMessage(
    private val uuid: String,
    open val localId: String,
    open val isOutcoming: Boolean,
    open val localDateTime: ChatDateTime?,
    open val status: MessageStatus?,
    open val collectionUrl: String?,
)
