package app.chat.items

import app.datetime2.ChatDateTime
import com.valvinex.chat.network.models.MessageStatus
import com.valvinex.chat.network.models.Widget

/**
 * [ChatMessage] data for message that contains one or more action widgets.
 */
data class IncomingMessageWidgetsItemData(
    val uuid: String,
    override val localId: String,
    val text: String,
    val widgets: List<Widget>,
    override val localDateTime: ChatDateTime?,
    override val status: MessageStatus?,
    override val collectionUrl: String?,
    val onClick: (Widget) -> Unit
) : ChatMessage(
    uuid = uuid,
    localId = localId,
    isOutcoming = false,
    localDateTime = localDateTime,
    status = status,
    collectionUrl = collectionUrl
)
