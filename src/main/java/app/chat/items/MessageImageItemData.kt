/*
 * Holds the data for an image message: the common message fields, passed on to ChatMessage, plus
 * the images list, whose first entry MessageImageItem loads into the bubble.
 */
package app.chat.items

import app.datetime2.ChatDateTime
import chat.ImageEntity
import com.valvinex.chat.network.models.MessageStatus

data class MessageImageItemData(
    val uuid: String,
    override val localId: String,
    override val isOutcoming: Boolean,
    val images: List<ImageEntity>,
    override val localDateTime: ChatDateTime?,
    override val status: MessageStatus?,
    override val collectionUrl: String?
) : ChatMessage(
    uuid = uuid,
    localId = localId,
    isOutcoming = isOutcoming,
    localDateTime = localDateTime,
    status = status,
    collectionUrl = collectionUrl
)
