/*
 * Sends a patient's chat message by saving it locally first and then posting it to the message API
 * on the IO dispatcher. On success the message returned by the server is saved. On failure,
 * outside ONLY_USER mode, the local copy is saved again with error_sending status. Outside
 * ONLY_USER mode, the conversation history is loaded before posting whenever the connection state
 * is not Opened. The returned RetryResult tells the caller whether to try again.
 */
package com.valvinex.chat.domain.usecases

import kotlinx.datetime.Clock
import app.error.MessageApi
import app.error.UnspecifiedError
import arrow.core.Either
import com.valvinex.chat.db.wrappers.MessageWrapper
import com.valvinex.NetworkManager
import com.valvinex.arch.RetryResult
import com.valvinex.arch.managers.navigator.MessageSendMode
import com.valvinex.chat.network.models.Message
import com.valvinex.chat.network.models.MessageStatus
import com.valvinex.chat.network.models.SendMessageRequest
import json.DispatchersProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class SendMessageUseCaseImpl(
    private val api: MessageApi,
    private val messageWrapper: MessageWrapper,
    private val dispatchersProvider: DispatchersProvider,
    private val networkManager: NetworkManager,
    private val sendTopicUseCase: LoadHistoryUseCase,
    private val chatTopicUseCase: ChatConnectionUseCase
) : SendMessageUseCase {

    override suspend fun sendMessage(
        body: String,
        localId: String,
        topicSlug: String?,
        mode: MessageSendMode,
    ) = withContext(dispatchersProvider.io()) {
        trySendMessage(body, localId, mode, topicSlug)
    }

    private suspend fun trySendMessage(
        body: String,
        localId: String,
        mode: MessageSendMode,
        topicSlug: String?,
    ): RetryResult {
        // An empty body is never stored or sent, and it yields FAIL.
        if (body.isNotEmpty()) {
            val now = Clock.System.now()
            // ONLY_USER messages start with sent status, and every other mode starts with draft
            // until the server answers.
            val message = Message(
                local_id = localId,
                is_from_patient = true,
                created_at = now,
                body = body,
                status = if (mode == MessageSendMode.ONLY_USER) MessageStatus.sent else MessageStatus.draft,
            )
            // When offline, ONLY_USER messages are still saved as sent and the rest as
            // error_sending. The result is FAIL rather than RETRY, so the caller is not asked to
            // retry.
            if (!networkManager.isConnected()) {
                messageWrapper.saveMessage(
                    message.copy(
                        status = if (mode == MessageSendMode.ONLY_USER) MessageStatus.sent else MessageStatus
                            .error_sending
                    )
                )
                return RetryResult.FAIL
            }
            messageWrapper.saveMessage(message)
            // first() reads a single value from the connection event flow, so this check reflects
            // only the state seen at send time.
            if (mode != MessageSendMode.ONLY_USER && chatTopicUseCase.observeEvents().first() != ConversationState.Opened) {
                sendTopicUseCase.loadHistory(topicSlug)
            }
            // Only ONLY_USER requests carry a status. Other modes send null.
            val result = api.sendMessage(
                SendMessageRequest(
                    body = message.body,
                    local_id = message.local_id,
                    status = if (mode == MessageSendMode.ONLY_USER) message.status else null
                )
            )
            return when (result) {
                is Either.Right -> {
                    messageWrapper.saveMessage(result.value)
                    RetryResult.SUCCESS
                }
                is Either.Left -> {
                    // ONLY_USER messages keep their stored sent status even when the API call
                    // fails.
                    if (mode != MessageSendMode.ONLY_USER) {
                        messageWrapper.saveMessage(
                            message.copy(
                                status = MessageStatus.error_sending
                            )
                        )
                    }
                    // Retryable errors map to RETRY and all others to FAIL.
                    when (val error = result.value) {
                        is UnspecifiedError -> {
                            if (error.retryable) RetryResult.RETRY else RetryResult.FAIL
                        }
                    }
                }
            }
        } else {
            return RetryResult.FAIL
        }
    }
}
