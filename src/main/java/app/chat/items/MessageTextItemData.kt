/*
 * Holds one text chat message. Every field except uuid and text overrides ChatMessage, and the
 * same values also go to its constructor.
 */
package app.chat.items

import app.datetime2.ChatDateTime
import com.valvinex.chat.network.models.MessageStatus

data class MessageTextItemData(
    val uuid: String,
    override val localId: String,
    override val isOutcoming: Boolean,
    val text: String,
    override val localDateTime: ChatDateTime?,
    override val status: MessageStatus?,
    override val collectionUrl: String?
) : ChatMessage(uuid, localId, isOutcoming, localDateTime, status, collectionUrl)
