package app.chat.items

import app.datetime2.ChatDateTime
import chat.FileEntity
import com.valvinex.chat.network.models.MessageStatus

/**
 * [ChatMessage] data for incoming/outcoming message
 * that contains file
 */
data class MessageFileItemData(
    val uuid: String,
    override val localId: String,
    override val isOutcoming: Boolean,
    val files: List<FileEntity>,
    override val localDateTime: ChatDateTime?,
    override val status: MessageStatus?,
    val fileName: String,
    override val collectionUrl: String?
) : ChatMessage(
    uuid = uuid,
    localId = localId,
    isOutcoming = isOutcoming,
    localDateTime = localDateTime,
    status = status,
    collectionUrl = collectionUrl
)
