package app.chat.items

import app.datetime2.ChatDateTime
import com.valvinex.chat.network.models.MessageStatus

/**
 * uuid is private and unreadable from outside; the other fields are open for overriding.
 */
internal abstract class ChatMessage(
    private val uuid: String,
    open val localId: String,
    open val fromMe: Boolean,
    open val author: ChatDateTime?,
    open val status: MessageStatus?,
    open val text: String?,
)
