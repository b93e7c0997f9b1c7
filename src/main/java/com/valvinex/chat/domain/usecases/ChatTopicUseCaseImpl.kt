/*
 * Tracks whether a chat conversation is opened, paused, closed or ready to open, and drives the
 * topic dialogs around it. connect must run first, because it stores the scope and callbacks,
 * registers the topic-choice handler and previous-topic prompt sink, and starts collecting
 * connection metadata. Each metadata value refreshes cacheState and emits a ConversationState on a
 * replaying shared flow. reconnect reads that cache to offer either the previous topic or the full
 * topic list, while the selected topic slug lives in a state flow that resets itself after a
 * foreground delay.
 */
package com.valvinex.chat.domain.usecases

import telrivo.TopicPreviousSubmit as TopicPreviousSubmitEvent
import telrivo.TopicShown as TopicShownEvent
import kotlinx.datetime.Clock
import app.file.metadata.FileMetadata
import com.valvinex.analytics.AnalyticsFlowTracker as Analytics
import appstate.PlatformAppStateManager as AppStateManager
import com.valvinex.arch.managers.appState.delayWhileForeground
import com.valvinex.arch.managers.navigator.ChoiceHandler
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.TitleHolder
import com.valvinex.arch.managers.navigator.ValueSink
import com.valvinex.base.utils.collect
import com.valvinex.base.utils.startWith
import com.valvinex.chat.analytics.TelriVoEvents
import com.valvinex.chat.managers.ChatManager
import com.valvinex.chat.network.models.ChatRenewal
import com.valvinex.chat.network.models.MessageTopic
import com.valvinex.chat.screens.TopicChoice
import com.valvinex.featureFlags.domain.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import resources.ChatActions
import kotlin.time.Duration.Companion.minutes

class ChatTopicUseCaseImpl(
private val appStateManager: AppStateManager,
private val remoteConfig: FeatureFlags,
private val chatManager: ChatManager,
private val dialogsNavigator: DialogManager,
private val platformManager: FileMetadata,
private val analytics: Analytics,
):ChatConnectionUseCase{

companion object {
    /**
     * Both keys are the class simple name (or the JVM name as fallback) plus a suffix, and they
     * tie dialog registrations in connect to the showLoading call in showTopicChoices.
     */
    private val topicChoiceKey =
        (ChatTopicUseCaseImpl::class.simpleName ?: ChatTopicUseCaseImpl::class.java.name) + "topic_choice"
    val lastTopicPromptKey: String =
        (ChatTopicUseCaseImpl::class.simpleName ?: ChatTopicUseCaseImpl::class.java.name) + "last_topic_prompt"
    /**
     * Analytics reports this as a day limit, 24 / 24 = 1.
     */
    val expirationHours: Long = 24
}

data class CacheData(
    val topic: MessageTopic?,
    val renewal: ChatRenewal?,
)

/**
 * With replay = 1, a collector that subscribes late still receives the most recent conversation
 * state.
 */
private val conversationState = MutableSharedFlow<ConversationState>(replay = 1)
private val selectedTopic = MutableStateFlow<String?>(null)
private val cacheState = MutableStateFlow<CacheData?>(null)
/**
 * This is true before any metadata arrives and again after a conversation falls outside the
 * expiration window.
 */
private val cacheEmptyFlow = cacheState.map { it == null }
override fun observeMessages(): Flow<Boolean> = cacheEmptyFlow
/**
 * chatSession, observeState and selectedTopic all expose the same flow, so writes through any of
 * them are seen by all.
 */
val chatSession: MutableStateFlow<String?> get() = selectedTopic
override fun observeState(): MutableStateFlow<String?> = selectedTopic

/**
 * These are set only in connect, so any path that reads them before connect throws
 * UninitializedPropertyAccessException.
 */
private lateinit var coroutineScope: CoroutineScope
private lateinit var messageText: Flow<String>
private lateinit var showPreviousTopic: (MessageTopic) -> Unit
private lateinit var onTopicSelected: (MessageTopic) -> Any?
private var pausedJob: Job? = null

/**
 * Only the selected topic is cleared; registrations and collectors started in connect keep running
 * in their scope.
 */
override fun disconnect() {
    selectedTopic.value = null
}

override fun connect(
    scope: CoroutineScope,
    messageText: Flow<String>,
    showPreviousTopic: (MessageTopic) -> Unit,
    onTopicSelected: (MessageTopic) -> Any?,
) {
    this.coroutineScope = scope
    this.messageText = messageText
    this.showPreviousTopic = showPreviousTopic
    this.onTopicSelected = onTopicSelected

    dialogsNavigator.toastHandler.register(topicChoiceKey, object : ChoiceHandler {
        override val title = platformManager.getString(ChatActions.topicTitle)
        override val message = platformManager.getString(ChatActions.topicMessage)

        override val actionText: String?
            get() = null

        // The getter maps participants afresh on every read, so the dialog reflects the
        // participant list at that moment.
        override val choices: List<TitleHolder>
            get() = chatManager.participants
                .map { participant -> TopicChoice(participant) }

        // The onTopicSelected callback must return a ChoiceHandler.Action, or this cast throws.
        override fun resolveAction(choice: TitleHolder) =
            onTopicSelected((choice as TopicChoice).topic) as ChoiceHandler.Action
    }, scope)

    // A value from the previous-topic prompt means the user wants a new topic, and an error means
    // they kept the previous one; completion is ignored.
    dialogsNavigator.errorHandler.register(lastTopicPromptKey, object : ValueSink {
        override fun onComplete(value: Any?) {}

        override fun onNext(value: Any?) {
            sendNewTopicAnswer()
        }

        override fun onError(reason: Any?) {
            sendPreviousTopicAnswer()
        }
    }, scope)

    chatManager.observeConnection().filterNotNull().distinctUntilChanged().collect(scope) { metaData ->
        val (meta, openedAt) = metaData
        // Cancelling first stops a pause timer from an earlier conversation from emitting Closed
        // over newer metadata.
        pausedJob?.cancel()
        // For example, a conversation opened 30 hours ago gives 30 >= 24, so the cache is cleared,
        // while one opened 5 hours ago stays cached.
        val dif = Clock.System.now() - openedAt

        // Conversations older than the expiration window count as closed
        if (dif.inWholeHours < expirationHours) {
            if (meta.is_open) {
                cacheState.value = CacheData(meta.topic, meta.renewal)
                conversationState.tryEmit(ConversationState.Opened)
            } else if (meta.renewal != ChatRenewal.silently) {
                cacheState.value = CacheData(meta.topic, meta.renewal)
                val next = if (chatSession.value != null) {
                    ConversationState.ReadyToOpen
                } else {
                    ConversationState.Closed
                }
                conversationState.tryEmit(next)
            } else {
                cacheState.value = CacheData(meta.topic, meta.renewal)
                conversationState.tryEmit(ConversationState.Paused)
                pausedJob = scope.launch {
                    // startWith("") starts the countdown without any typing, and collectLatest
                    // restarts the 15-minute wait on every new message text.
                    messageText.startWith("").collectLatest {
                        appStateManager.delayWhileForeground(15.minutes)
                        conversationState.tryEmit(ConversationState.Closed)
                    }
                }
            }
        } else {
            cacheState.value = null
            conversationState.tryEmit(ConversationState.Closed)
        }
    }

    scope.launch {
        // A selected topic is dropped again after 15 minutes
        chatSession.collectLatest { value ->
            if (value != null) {
                appStateManager.delayWhileForeground(15.minutes)
                chatSession.value = null
            }
        }
    }
}

/**
 * With no cached metadata nothing happens; only ask_reopening with a known topic offers the
 * previous topic.
 */
override fun reconnect() {
    val data = cacheState.value
    if (data != null) {
        if (data.renewal == ChatRenewal.ask_reopening) {
            val topic = data.topic
            if (topic != null) {
                showPreviousTopic(topic)
            } else {
                showTopicChoices()
            }
        } else {
            showTopicChoices()
        }
    }
}

override fun setSession(topic: MessageTopic) {
    chatSession.value = topic.slug
    // Emitting ReadyToOpen here lets observers open the chat without waiting for new metadata.
    chatState.tryEmit(ConversationState.ReadyToOpen)
}

override fun getSession(): MessageTopic? {
    // This returns the topic from cached metadata, not the slug held in chatSession.
    return cacheState.value?.topic
}

override fun isEnabled(): Boolean = remoteConfig.chatTopic2

val chatState: MutableSharedFlow<ConversationState>
    get() = conversationState

override fun observeEvents(): MutableSharedFlow<ConversationState> = conversationState

private fun sendNewTopicAnswer() {
    val topic = getSession()
    if (topic != null) {
        // The event is logged only when a cached topic exists, but the topic list is shown either
        // way.
        analytics.logEventWithParams(TopicPreviousSubmitEvent(
            answer = TelriVoEvents.TopicPreviousSubmitAnswer.new_,
            topic_title = topic.name,
            topic_uuid = topic.uuid,
            chat_topic_day_limit = (expirationHours / 24).toInt(),
        ))
    }
    showTopicChoices()
}

private fun sendPreviousTopicAnswer() {
    val topic = getSession()
    if (topic != null) {
        analytics.logEventWithParams(TopicPreviousSubmitEvent(
            answer = TelriVoEvents.TopicPreviousSubmitAnswer.previous,
            topic_title = topic.name,
            topic_uuid = topic.uuid,
            chat_topic_day_limit = (expirationHours / 24).toInt(),
        ))
        // Reselecting the cached topic sets its slug and emits ReadyToOpen; without a cached
        // topic, nothing happens.
        setSession(topic)
    }
}

private fun showTopicChoices() {
    // Participant names and uuids are sent as two lists in the same order, and previous reports
    // whether chatManager already holds a chat.
    analytics.logEventWithParams(TopicShownEvent(
        topic_title = chatManager.participants.map { it.name },
        topic_uuid = chatManager.participants.map { it.uuid },
        previous = chatManager.chat != null,
        chat_topic_day_limit = (expirationHours / 24).toInt(),
    ))
    dialogsNavigator.showLoading(topicChoiceKey)
}
}
