package com.valvinex.chat.screens

import com.valvinex.R
import com.valvinex.arch.BaseViewModelDelegate
import com.valvinex.arch.managers.navigator.AttachFileHandler
import com.valvinex.arch.managers.navigator.ChoiceHandler
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.FileData
import com.valvinex.arch.managers.navigator.MessageSendMode
import com.valvinex.chat.domain.usecases.ChatConnectionUseCase
import com.valvinex.chat.domain.usecases.ChatTopicUseCaseImpl
import com.valvinex.chat.domain.usecases.ConversationState
import com.valvinex.chat.managers.ChatManager
import com.valvinex.chat.network.models.MessageTopic
import com.valvinex.chat.repository.ChatRepository
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * The sending half of the chat screen: the text being typed, sending it and attachments (through
 * the repository's background workers), the conversation's topic and the start button that opens a
 * new conversation.
 */
class SendMessageSubViewModel(
    baseViewModel: ChatViewModel,
    private val repository: ChatRepository,
    private val chatManager: ChatManager,
    private val chatTopicUseCase: ChatConnectionUseCase,
    private val dialogs: DialogManager,
) : BaseViewModelDelegate(baseViewModel) {

    /** The text in the input; sending clears it. */
    val inputFlow = MutableStateFlow("")

    /** The unread count, sent with the screen's shown event. */
    val conversationStateFlow: StateFlow<Int> = chatManager.observeUnread()

    /**
     * The start button replaces the input while topics are in use and no conversation is open or
     * ready to open.
     */
    val showStartButtonFlow: Flow<Boolean> = chatTopicUseCase.observeEvents()
        .map { chatTopicUseCase.isEnabled() && it == ConversationState.Closed }
        .onStart { emit(false) }

    /** True while the start button's action runs. */
    val canStartFlow = MutableStateFlow(false)

    private var topicSlug: String? = null
    private var sendMode = MessageSendMode.UNDEFINED

    init {
        chatTopicUseCase.connect(scope, inputFlow, ::showPreviousTopic) { topic: MessageTopic ->
            chatTopicUseCase.setSession(topic)
            ChoiceHandler.Action.CloseScreen
        }
        dialogs.bottomSheetHandler.register(ATTACH_KEY, object : AttachFileHandler {
            override fun onAttachMethodSelected(attachMethod: AttachFileHandler.AttachMethod, buttonText: String) {}

            override fun onFileAttached(fileData: FileData, attachMethod: AttachFileHandler.AttachMethod) {
                attach(fileData)
            }
        }, scope)
        doIt({ chatManager.connect() }, onSuccess = {})
    }

    /** Sends the typed text; an empty input sends nothing. */
    fun unregisterAttachHandler() {
        val text = inputFlow.value.trim()
        if (text.isEmpty()) return
        inputFlow.value = ""
        repository.sendMessage(text, UUID.randomUUID().toString(), currentTopicSlug(), sendMode)
    }

    /** The screen's arguments: a draft text, files to send and the topic to start on. */
    internal fun handleInitialArgs(args: ChatFragmentArgs) {
        if (args.message.isNotEmpty()) inputFlow.value = args.message
        args.topicSlug?.let { topicSlug = it }
        sendMode = args.sendMode
        args.files?.forEach(::attach)
    }

    /** Opens the attach dialog; the chosen file is sent as a message of its own. */
    fun sendPendingTopic() {
        dialogs.showAttachFileDialog(ATTACH_KEY)
    }

    /** Starts a new conversation: the topic choice (or the previous topic) is offered. */
    fun completeTopicFlow() {
        chatTopicUseCase.reconnect()
    }

    private fun attach(file: FileData) {
        repository.saveDraft(UUID.randomUUID().toString(), file.uri, file.contentType, currentTopicSlug())
    }

    private fun currentTopicSlug(): String? = topicSlug ?: chatTopicUseCase.observeState().value

    /** Asks whether to go on with [topic]; the answer goes to ChatTopicUseCaseImpl's prompt handler. */
    private fun showPreviousTopic(topic: MessageTopic) {
        dialogs.promptDialog(
            -1,
            topic.name,
            dialogManager.getString(R.string.chat_previous_topic_message),
            // The primary button answers onError (keep the topic), the secondary onNext (a new one).
            dialogManager.getString(R.string.chat_topic_continue),
            dialogManager.getString(R.string.chat_topic_new),
            null,
            true,
            ChatTopicUseCaseImpl.lastTopicPromptKey,
        )
    }

    companion object {
        private val ATTACH_KEY = SendMessageSubViewModel::class.java.name + "attach"
    }
}
