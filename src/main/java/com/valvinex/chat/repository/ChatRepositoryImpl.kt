/*
 * Connects chat screens to a message API, a local message store and WorkManager. Reads go over the
 * network: topic pages are pushed into a state flow, and message pages have their drafts removed
 * and are then saved into the store that observeMessages exposes. Outgoing text and attachments
 * are not sent here. They are handed to workers as unique work named by the message's local id, so
 * a newer request for the same id replaces an older one. Each failure of the UnspecifiedError kind
 * becomes an Error carrying its message, or an empty string when the message is null.
 */
package com.valvinex.chat.repository

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.error.MessageApi
import app.error.UnspecifiedError
import chat.MessageWithAttaches
import com.valvinex.ApiResult
import com.valvinex.ApiResult.Error
import com.valvinex.ApiResult.Success
import com.valvinex.arch.managers.navigator.MessageSendMode
import com.valvinex.chat.network.models.ChatResponse
import com.valvinex.chat.network.models.MessageStatus
import com.valvinex.data.utils.PagedList
import app.datetime2.VisitDateTime
import chat.network.models.MarkMessagesReadData
import chat.network.models.SetMessageTopicRequest
import com.valvinex.chat.db.wrappers.MessageWrapper
import com.valvinex.chat.network.models.MessageTopic
import arrow.core.Either.Left
import arrow.core.Either.Right
import json.DispatchersProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * Holds no message state of its own apart from the topic flow; stored messages live behind
 * messageWrapper, and pending sends live in WorkManager under their local id.
 */
internal class ChatRepositoryImpl(
    private val api: MessageApi,
    private val messageWrapper: MessageWrapper,
    private val workManager: WorkManager,
    private val dispatchersProvider: DispatchersProvider,
) : ChatRepository {
    /**
     * Stays null until getChats first succeeds, so observers can tell "not loaded" apart from an
     * empty topic list.
     */
    private val categoriesState = MutableStateFlow<List<MessageTopic>?>(null)
    /**
     * Returns the mutable flow itself rather than a read-only view, so a caller can also write to
     * it.
     */
    override fun observeChats(): MutableStateFlow<List<MessageTopic>?> = categoriesState

    override suspend fun getChats(): ApiResult<PagedList> {
        return when (val result = api.getMessageTopics()) {
            is Right -> {
                // Keeps only the page items that are MessageTopic and drops any others, while the
                // full page is still returned; on failure the previous value is left unchanged.
                categoriesState.value = result.value.data.filterIsInstance<MessageTopic>()
                Success(result.value)
            }
            is Left -> {
                when (val error = result.value) {
                    is UnspecifiedError -> {
                        // A null error message becomes "", so Error always carries a non-null
                        // string.
                        Error(message = error.message.orEmpty())
                    }
                }
            }
        }
    }

    override fun saveDraft(
        localId: String,
        uri: String,
        contentType: String?,
        topicSlug: String?,
    ) {
        // The topic slug passed here reaches the worker as its slug input.
        val workData = SendAttachMessageWorker.buildInputData(
            localId = localId,
            uri = uri,
            contentType = contentType,
            slug = topicSlug,
        )
        val request = OneTimeWorkRequest.Builder(SendAttachMessageWorker::class.java)
            .setInputData(workData)
            .addTag(localId)
            .setConstraints(constraints)
            .build()
        // With REPLACE, any work still queued or running under this local id is cancelled. For
        // example, calling saveDraft and then sendMessage with the same localId leaves only the
        // text work.
        workManager.enqueueUniqueWork(
            localId,
            ExistingWorkPolicy.REPLACE,
            request,
        )
    }

    override suspend fun getMessages(id: String): ApiResult<Unit> {
        // Wraps the id in a SetMessageTopicRequest and reports only success or failure; neither
        // the store nor the topic flow is touched.
        return when (val result = api.setMessageTopic(SetMessageTopicRequest(id))) {
            is Right -> {
                Success(result.value)
            }
            is Left -> {
                when (val error = result.value) {
                    is UnspecifiedError -> Error(message = error.message.orEmpty())
                }
            }
        }
    }

    /**
     * Emits what refresh and updateChat save into the same store.
     */
    override fun observeMessages() = messageWrapper.observeMessages()

    override fun sendMessage(
        body: String,
        localId: String,
        topicId: String?,
        sendMode: MessageSendMode,
    ) {
        // topicId is passed to the worker as its slug.
        val workData = SendMessageWorker.buildInputData(
            body = body,
            localId = localId,
            slug = topicId,
            sendMode = sendMode,
        )
        val request = OneTimeWorkRequest.Builder(SendMessageWorker::class.java)
            .setInputData(workData)
            .addTag(localId)
            .setConstraints(constraints)
            .build()
        workManager.enqueueUniqueWork(
            localId,
            ExistingWorkPolicy.REPLACE,
            request,
        )
    }

    override suspend fun refresh(
        clearCache: Boolean,
        onRefreshed: (ApiResult<ChatResponse>) -> Unit,
    ): ApiResult<ChatResponse> {
        if (clearCache) {
            // The store is cleared before the network call, so if the call fails the store stays
            // empty.
            messageWrapper.clear()
        }
        return when (val apiResult = api.getMessages()) {
            is Right -> {
                val response = apiResult.value
                // Drafts are never saved from the server. If a page holds 5 messages and 1 is a
                // draft, 4 are stored, but the returned Success still carries all 5.
                val nonDraftMessages = response.data.filter {
                    it.status != MessageStatus.draft
                }
                messageWrapper.saveMessages(nonDraftMessages)
                val value = Success(response)
                // The callback runs only on success; on failure the Error is returned without
                // invoking it.
                onRefreshed.invoke(value)
                value
            }
            is Left -> {
                when (val error = apiResult.value) {
                    is UnspecifiedError -> Error(message = error.message.orEmpty())
                }
            }
        }
    }

    // Re-enqueues the upload of the first file, the first image and the text of a pending message.
    override suspend fun deleteMessage(localId: String) {
        // Moves the synchronous store read in getPendingMessage off the caller's dispatcher.
        withContext(dispatchersProvider.io()) {
            // Nothing is enqueued when the store has no message for this id.
            val pendingMessage = getPendingMessage(localId) ?: return@withContext
            // The works are enqueued together under one unique name, so none of them replaces another.
            val requests = mutableListOf<OneTimeWorkRequest>()
            // Any files after the first are left out.
            val firstFile = pendingMessage.files.firstOrNull()
            if (firstFile != null) {
                requests += OneTimeWorkRequest.Builder(SendAttachMessageWorker::class.java)
                    .setInputData(
                        SendAttachMessageWorker.buildInputData(
                            localId = localId,
                            uri = firstFile.url,
                            contentType = firstFile.contentType?.value,
                            slug = null,
                        ),
                    )
                    .addTag(localId)
                    .setConstraints(constraints)
                    .build()
            }
            // Any images after the first are left out.
            val firstImage = pendingMessage.images.firstOrNull()
            if (firstImage != null) {
                requests += OneTimeWorkRequest.Builder(SendAttachMessageWorker::class.java)
                    .setInputData(
                        SendAttachMessageWorker.buildInputData(
                            localId = localId,
                            uri = firstImage.url,
                            contentType = firstImage.contentType?.value,
                            slug = null,
                        ),
                    )
                    .addTag(localId)
                    .setConstraints(constraints)
                    .build()
            }
            // The text is sent only when the body is non-empty. Its input and tag use the stored
            // message's localId rather than the parameter.
            if (pendingMessage.message.body.isNotEmpty()) {
                requests += OneTimeWorkRequest.Builder(SendMessageWorker::class.java)
                    .setInputData(
                        SendMessageWorker.buildInputData(
                            body = pendingMessage.message.body,
                            localId = pendingMessage.message.localId,
                            slug = null,
                            sendMode = MessageSendMode.UNDEFINED,
                        ),
                    )
                    .addTag(pendingMessage.message.localId)
                    .setConstraints(constraints)
                    .build()
            }
            // With no attachment and an empty body, nothing is enqueued, and any earlier work
            // under localId keeps running.
            if (requests.isNotEmpty()) {
                // The requests form the first step of a single continuation. REPLACE cancels
                // whatever was queued under localId before.
                workManager.beginUniqueWork(localId, ExistingWorkPolicy.REPLACE, requests).enqueue()
            }
        }
    }

    override fun markRead(localId: String) {
        // Cancelling a unique name that has no work does nothing. The stored message is removed
        // after the cancel call either way.
        workManager.cancelUniqueWork(localId)
        messageWrapper.removeMessage(localId)
    }

    override suspend fun createChat(
        url: String,
        visitDateTime: VisitDateTime?,
        onReadSucceed: (ApiResult<MarkMessagesReadData>) -> Unit,
    ): ApiResult<MarkMessagesReadData> {
        // On success the store's status is set to read together with the given visit time, and
        // then the callback runs. On failure neither happens.
        return when (val apiResult = api.markMessagesRead(url)) {
            is Right -> {
                val value = Success(
                    data = apiResult.value,
                )
                messageWrapper.updateStatus(MessageStatus.read, visitDateTime)
                onReadSucceed.invoke(value)
                value
            }
            is Left -> {
                when (val error = apiResult.value) {
                    is UnspecifiedError -> Error(message = error.message.orEmpty())
                }
            }
        }
    }

    override suspend fun updateChat(
        url: String,
        backward: Boolean,
        onUpdateSucceed: (ApiResult<ChatResponse>) -> Unit,
        onUpdateError: (ApiResult<ChatResponse>) -> Unit,
    ): ApiResult<ChatResponse> {
        // Works like refresh, but loads the page at the given url and never clears the store
        // first.
        return when (val apiResult = api.getMessagesByUrl(url)) {
            is Right -> {
                val response = apiResult.value
                val nonDraftMessages = response.data.filter {
                    it.status != MessageStatus.draft
                }
                messageWrapper.saveMessages(
                    if (backward) nonDraftMessages.toList() else nonDraftMessages,
                )
                val value = Success(response)
                onUpdateSucceed.invoke(value)
                value
            }
            is Left -> {
                when (val error = apiResult.value) {
                    is UnspecifiedError -> {
                        val value = Error(message = error.message.orEmpty())
                        // Unlike refresh, failures here are also reported through a callback
                        // before the Error is returned.
                        onUpdateError.invoke(value)
                        value
                    }
                }
            }
        }
    }
    /**
     * Reads the store synchronously; deleteMessage calls it on the IO dispatcher.
     */
    fun getPendingMessage(localId: String): MessageWithAttaches? = messageWrapper.getMessage(localId)
    companion object {
        // Built with no conditions and shared by every work request created in this class.
        private val constraints = Constraints.Builder()
            .build()
    }
}
