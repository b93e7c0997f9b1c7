/*
 * Sends a locally stored message with one image or file attachment to the server in stages, and
 * reports the outcome as a RetryResult. The entry method checks connectivity, loads history when
 * the conversation is not Opened, and then fetches or creates the local record and resets it to
 * draft. What the record already holds picks the stage to start at: a server draft is created,
 * then the attachment is uploaded, then the message is marked ready. Each stage that fails marks
 * the local record error_sending and turns the error's retryable flag into RETRY or FAIL.
 */
package com.valvinex.chat.domain.usecases

import kotlinx.datetime.Clock
import app.error.MessageApi
import app.error.UnspecifiedError
import arrow.core.Either
import app.network.auth.ContentType
import chat.FileEntity
import chat.ImageEntity
import chat.MessageEntity
import chat.MessageWithAttaches
import com.valvinex.NetworkManager
import com.valvinex.arch.RetryResult
import com.valvinex.chat.network.models.MessageStatus
import com.valvinex.chat.network.models.SendDraftMessageRequest
import com.valvinex.chat.network.models.SendMessageStatusRequest
import com.valvinex.network.extensions.isPdf as isDocument
import com.valvinex.network.extensions.isAllowedFile
import com.valvinex.network.extensions.isImage
import com.valvinex.network.extensions.isOctetStream as isVideo
import logging.Logger
import json.DispatchersProvider
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import com.valvinex.chat.db.wrappers.MessageMapper
import com.valvinex.chat.db.wrappers.MessageWrapper

internal class SendAttachMessageUseCaseImpl(
    private val api: MessageApi,
    private val messageWrapper: MessageWrapper,
    private val dispatchersProvider: DispatchersProvider,
    private val networkManager: NetworkManager,
    private val sendTopicUseCase: LoadHistoryUseCase,
    private val chatTopicUseCase: ChatConnectionUseCase,
) : UploadAttachmentUseCase {

    override suspend fun listPatients(
        localId: String,
        uri: String,
        contentType: ContentType,
        topicSlug: String?,
    ): RetryResult = withContext(dispatchersProvider.io()) {
        // When offline, the record is stored straight away with error_sending status and FAIL is
        // returned without any network call.
        if (!networkManager.isConnected()) {
            messageWrapper.addMessage(createMessageState(localId, contentType, uri, MessageStatus.error_sending))
            return@withContext RetryResult.FAIL
        }

        // first() reads only the current connection state and does not keep observing it;
        // topicSlug may be null when passed on to loadHistory.
        val chatConnectionState = chatTopicUseCase.observeEvents().first()
        if (chatConnectionState != ConversationState.Opened) {
            sendTopicUseCase.loadHistory(topicSlug)
        }

        // An existing record is reset to draft, but attaches still holds the status read before
        // that reset, so the error_sending branch below can still match a message that failed
        // before; otherwise a new draft record is built from uri and added.
        val attaches = messageWrapper
            .getMessage(localId)
            ?.apply { messageWrapper.updateMessage(this.message.copy(status = MessageStatus.draft)) }
            ?: createMessageState(localId, contentType, uri, MessageStatus.draft).also {
                messageWrapper.addMessage(it)
            }

        // A message without a server uuid has to be sent as a draft first.
        if (attaches.message.uuid.isEmpty()) {
            return@withContext sendDraft(uri, contentType, attaches.message)
        }

        when {
            // An upload is needed only when the first image is not yet loaded; a record with no
            // images skips this branch.
            contentType.isImage() && attaches.images.isNotEmpty() && !attaches.images.first().isLoaded -> {
                return@withContext sendAttach(uri, contentType, attaches.message)
            }

            (contentType.isDocument() || contentType.isVideo() || contentType.isAllowedFile()) && attaches.files.isNotEmpty() && !attaches.files.first().isLoaded -> {
                return@withContext sendAttach(uri, contentType, attaches.message)
            }

            // The attachment is already loaded, but an earlier send failed, so only the ready
            // status is sent again.
            attaches.message.status == MessageStatus.error_sending -> {
                return@withContext messageStatusUpdate(attaches.message)
            }
        }

        // Any other case, for example a loaded attachment whose status is not error_sending, ends
        // as FAIL with no request.
        return@withContext RetryResult.FAIL
    }

    /**
     * Exactly one of files or images gets a single unloaded entry pointing at uri, chosen by
     * isImage; the other list stays empty.
     */
    private fun createMessageState(
        localId: String,
        contentType: ContentType,
        uri: String,
        status: MessageStatus,
    ): MessageWithAttaches {
        val message =
            MessageEntity(
                localId = localId,
                isFromPatient = true,
                createdAt = Clock.System.now(),
                status = status,
            )

        val files = if (!contentType.isImage()) listOf(
            FileEntity(
                messageLocalId = localId,
                contentType = contentType,
                url = uri,
                isLoaded = false,
            ),
        ) else emptyList()

        val images = if (contentType.isImage()) listOf(
            ImageEntity(
                messageLocalId = localId,
                contentType = contentType,
                url = uri,
                thumborUrl = uri,
                isLoaded = false,
            ),
        ) else emptyList()

        return MessageWithAttaches(
            message = message,
            files = files,
            images = images,
        )
    }

    /**
     * A null url makes requireNotNull throw; when this is called from sendAttach, the catch there
     * turns that into FAIL.
     */
    private suspend fun messageStatusUpdate(message: MessageEntity): RetryResult {
        return when (
            val response = api.sendMessageStatus(
                requireNotNull(message.url) { "url" },
                SendMessageStatusRequest(MessageStatus.ready),
            )
        ) {
            is Either.Left -> {
                messageWrapper.updateMessage(message.copy(status = MessageStatus.error_sending))
                return when (response.value) {
                    is UnspecifiedError -> {
                        // The error's retryable flag alone decides between RETRY and FAIL; the
                        // record is already marked error_sending either way.
                        if (response.value.retryable) {
                            RetryResult.RETRY
                        } else {
                            RetryResult.FAIL
                        }
                    }
                }
            }

            is Either.Right -> {
                // The server's version of the message is saved before SUCCESS is returned.
                messageWrapper.saveMessage(response.value)
                return RetryResult.SUCCESS
            }
        }
    }

    /**
     * On success the returned attachments are saved under localId, and the result of the status
     * update becomes this method's result; any thrown error, including a null attachmentUrl, is
     * logged, marks the record error_sending and gives FAIL.
     */
    private suspend fun sendAttach(uri: String, contentType: ContentType, message: MessageEntity): RetryResult {
        try {
            return when (
                val response = api.sendAttach(
                    requireNotNull(message.attachmentUrl) { "attachmentUrl" },
                    uri,
                    contentType.value,
                )
            ) {
                is Either.Left -> {
                    messageWrapper.updateMessage(message.copy(status = MessageStatus.error_sending))
                    return when (response.value) {
                        is UnspecifiedError -> {
                            if (response.value.retryable) RetryResult.RETRY else RetryResult.FAIL
                        }
                    }
                }
                is Either.Right -> {
                    messageWrapper.saveAttachments(message.localId, response.value)
                    messageStatusUpdate(message)
                }
            }
        } catch (error: Throwable) {
            Logger.error(error)
            messageWrapper.updateMessage(message.copy(status = MessageStatus.error_sending))
            return RetryResult.FAIL
        }
    }

    private suspend fun sendDraft(uri: String, contentType: ContentType, message: MessageEntity): RetryResult =
        when (val response = api.sendDraftMessage(SendDraftMessageRequest(local_id = message.localId))) {
            is Either.Right -> {
                messageWrapper.saveMessage(response.value)

                // The entity mapped from the server response is passed on, so the upload uses
                // attachmentUrl and url as the server returned them rather than the local record's
                // values.
                sendAttach(uri, contentType, MessageMapper.toEntity(response.value))
            }
            is Either.Left -> {
                messageWrapper.updateMessage(message.copy(status = MessageStatus.error_sending))
                when (response.value) {
                    is UnspecifiedError -> {
                        if (response.value.retryable) RetryResult.RETRY else RetryResult.FAIL
                    }
                }
            }
        }
}
