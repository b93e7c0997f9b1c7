/*
 * Serializable payload holding one unread count, written under the key "unread".
 */
package chat.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.chat.network.models.MarkMessagesReadData")
data class MarkMessagesReadData(
    val unread: Int,
)
