/*
 * The file declares the chat's network calls. Every call is suspending and returns an Either: the
 * failure as UnspecifiedError on the left, the parsed response model on the right. Callers
 * therefore branch on or fold the result instead of catching exceptions.
 */
package app.error

import arrow.core.Either
import chat.network.models.MarkMessagesReadData
import chat.network.models.SetMessageTopicRequest
import com.valvinex.chat.network.models.Attachments
import com.valvinex.chat.network.models.ChatResponse
import com.valvinex.chat.network.models.Message
import com.valvinex.chat.network.models.MessageTopic
import com.valvinex.chat.network.models.SendDraftMessageRequest
import com.valvinex.chat.network.models.SendMessageRequest
import com.valvinex.chat.network.models.SendMessageStatusRequest
import com.valvinex.data.utils.PagedList

/**
 * The chat's remote API (ChatRemoteApiImpl): history, sending, read marks, topics and attachments.
 */
interface MessageApi {
    suspend fun getMessages(): Either<UnspecifiedError, ChatResponse>

    suspend fun getMessagesByUrl(url: String): Either<UnspecifiedError, ChatResponse>

    suspend fun sendMessage(request: SendMessageRequest): Either<UnspecifiedError, Message>

    suspend fun sendDraftMessage(request: SendDraftMessageRequest): Either<UnspecifiedError, Message>

    /**
     * The url names the message whose status is sent; the request body carries the status itself.
     */
    suspend fun sendMessageStatus(url: String, request: SendMessageStatusRequest): Either<UnspecifiedError, Message>

    suspend fun sendAttach(url: String, path: String, contentType: String): Either<UnspecifiedError, Attachments>

    suspend fun markMessagesRead(url: String): Either<UnspecifiedError, MarkMessagesReadData>

    suspend fun getMessageTopics(): Either<UnspecifiedError, PagedList>

    /**
     * Unit on the right means success carries no data, so only the side of the Either matters.
     */
    suspend fun setMessageTopic(request: SetMessageTopicRequest): Either<UnspecifiedError, Unit>
}
