package com.valvinex.chat.managers

import chat.network.models.MarkMessagesReadData
import com.valvinex.ApiResult
import com.valvinex.chat.network.models.ChatResponse
import com.valvinex.chat.network.models.Message
import com.valvinex.chat.network.models.MessageTopic
import com.valvinex.chat.repository.ChatRepository
import json.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * The support chat of the signed-in user over ChatRepository: the history and its meta (open state,
 * topic, unread count), the older pages, read marks and the topics. Registered with the chat
 * watcher, which calls clear() every few seconds while the app is in the foreground and signed in:
 * each call fetches the newest messages, so new incoming messages and the unread count arrive.
 */
class ChatManagerImpl(
    private val repository: ChatRepository,
    dispatchersProvider: DispatchersProvider,
    chatWatcher: ChatEventHandler,
) : ChatManager, ChatCleanable {

    private val io = dispatchersProvider.io()
    private val scope = CoroutineScope(SupervisorJob() + io)
    private val metaState = MutableStateFlow<MetaChatData?>(null)
    private val unreadState = MutableStateFlow(0)
    private val typingState = MutableStateFlow(false)
    private val messagesState = MutableStateFlow<List<Message>>(emptyList())
    private var chat: MessageTopic? = null

    init {
        chatWatcher.sendEvent(ChatManagerImpl::class.java.name, this, scope)
    }

    /** Fetches the newest messages (see the class comment). */
    override fun clear() {
        scope.launch { connect() }
    }

    override fun observeConnection(): Flow<MetaChatData> = metaState.filterNotNull()

    override fun observeMessages(): StateFlow<List<Message>> = messagesState

    override fun observeTyping(): StateFlow<Boolean> = typingState

    override fun observeUnread(): StateFlow<Int> = unreadState

    /** Marks the incoming messages up to [dateTime] read through [url], the message's collection URL. */
    override suspend fun sendMessage(url: String, dateTime: Instant): ApiResult<MarkMessagesReadData> =
        withContext(io) {
            repository.createChat(url, dateTime) { result ->
                if (result is ApiResult.Success) unreadState.value = result.data.unread
            }
        }

    override fun setChat(chat: MessageTopic?) {
        this.chat = chat
    }

    override fun getChat(): MessageTopic? = chat

    /** Loads the topics and the newest page of the history. */
    override suspend fun connect(): ApiResult<ChatResponse> = withContext(io) {
        if (repository.observeChats().value.isNullOrEmpty()) repository.getChats()
        repository.refresh(false) { onLoaded(it, newest = true) }
    }

    /** Loads the page before the oldest one loaded; with none left it answers the last meta. */
    override suspend fun loadHistory(): ApiResult<ChatResponse> = withContext(io) {
        val meta = metaState.value?.meta
        val url = meta?.before_url
        if (meta == null || url.isNullOrEmpty() || !meta.has_next) {
            return@withContext ApiResult.Success(ChatResponse(emptyList(), meta ?: com.valvinex.chat.network.models.MetaChat()))
        }
        repository.updateChat(url, true, { onLoaded(it, newest = false) }, { })
    }

    override fun isConnected(): Boolean = metaState.value != null

    override fun getParticipants(): List<MessageTopic> = repository.observeChats().value.orEmpty()

    private fun onLoaded(result: ApiResult<ChatResponse>, newest: Boolean) {
        if (result !is ApiResult.Success) return
        val response = result.data
        val previous = metaState.value
        if (newest) {
            messagesState.value = response.data
            unreadState.value = response.meta.unread
        }
        // The newest page gives the conversation's state; an older page only moves before_url on.
        metaState.value = if (newest || previous == null) {
            MetaChatData(response.meta, response.data.maxOfOrNull { it.created_at } ?: Clock.System.now())
        } else {
            previous.copy(meta = previous.meta.copy(before_url = response.meta.before_url, has_next = response.meta.has_next))
        }
    }
}
