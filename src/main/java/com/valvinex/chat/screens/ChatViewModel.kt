/*
 * Backs the chat screen by joining two sub view models resolved through Koin. The receive side
 * supplies message lists, refresh, paging and unread tracking; the send side supplies input and
 * topic state and takes the initial fragment arguments. Their flows are captured once during
 * construction and exposed through plain getters. UI callbacks are forwarded to the matching sub
 * view model, reported to analytics or turned into navigation. Both sub view models are created
 * with this instance as their Koin parameter.
 */
package com.valvinex.chat.screens

import com.valvinex.analytics.ScreenView
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.navigator.ExternalNavigator
import com.valvinex.chat.managers.ChatActivityManager
import com.valvinex.patients.domain.PatientsDataSource
import app.analytics.chat.CallClickEvent
import app.analytics.chat.NewAppealSubmitEvent
import app.analytics.chat.RefreshPullEvent
import app.chat.items.ChatMessage
import app.chat.items.MessageFileItem
import app.chat.items.MessageImageItem
import kotlinx.coroutines.flow.combine
import navigation.actions2.ChatMessageNavigation
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ChatViewModel(
    private val chatActiveHandler: ChatActivityManager,
    patientsManager: PatientsDataSource,
    private val openFileUseCase: ExternalNavigator,
) : BaseViewModel() {

    /**
     * These two lazies must stay above the flow fields. Property initializers run top to bottom,
     * and the fields below read .value during construction, which resolves both sub view models
     * immediately. If the lazies were moved lower, they would still be null when read.
     */
    private val receiveMessagesLazy = inject<ReceiveMessagesSubViewModel> { parametersOf(this) }
    private val sendMessageLazy = inject<SendMessageSubViewModel> { parametersOf(this) }

    private val patients = patientsManager.getFavoritesFlow()

    private val sendStateFlow = getSendMessageSubViewModel().conversationStateFlow
    private val sendingFlow = getSendMessageSubViewModel().inputFlow
    private val sendResultFlow = getSendMessageSubViewModel().showStartButtonFlow

    private val receivedMessagesFlow = getReceiveMessagesSubViewModel().items
    private val receiveStateFlow = getReceiveMessagesSubViewModel().footerItems
    private val messagesStateFlow = getReceiveMessagesSubViewModel().refreshItems
    private val receiveErrorFlow = getReceiveMessagesSubViewModel().emptyState


    private val loadingStateFlow = getReceiveMessagesSubViewModel().reloading
    private val sendLoadingFlow = getSendMessageSubViewModel().canStartFlow

    /**
     * Emits only after both sources have emitted, then again on every change of either. It shows
     * loading only while receiving reloads and sending does not; for example, loading true with
     * sendLoading true gives false.
     */
    private val shouldShowLoading = combine(loadingStateFlow, sendLoadingFlow) { loading: Boolean, sendLoading: Boolean ->
        !sendLoading && loading
    }

    private fun getReceiveMessagesSubViewModel(): ReceiveMessagesSubViewModel {
        return receiveMessagesLazy.value
    }

    private fun getSendMessageSubViewModel(): SendMessageSubViewModel {
        return sendMessageLazy.value
    }

    fun getPatients() = patients

    fun getReceiveErrorFlow() = receiveErrorFlow
    fun getMessagesStateFlow() = messagesStateFlow
    fun getReceiveStateFlow() = receiveStateFlow
    fun getReceivedMessagesFlow() = receivedMessagesFlow
    fun getSendingFlow() = sendingFlow
    fun getSendStateFlow() = sendStateFlow
    fun getSendResultFlow() = sendResultFlow
    fun getLoadingStateFlow() = loadingStateFlow
    fun getSendLoadingFlow() = sendLoadingFlow
    fun getShouldShowLoading() = shouldShowLoading

    override fun invokeUseCase() {
        super.invokeUseCase()
        analyticsTracker.track(CallClickEvent)
    }

    fun setActive(active: Boolean) {
        if (active) {
            analyticsTracker.track(ScreenView("chat"))
        }
        // The flag lives in the shared ChatActivityManager, so every reader of isActive sees this
        // screen's state; the screen view is tracked only on activation.
        chatActiveHandler.isActive().value = active
    }

    fun sendMessage() {
        getSendMessageSubViewModel().unregisterAttachHandler()
    }

    fun onMessageClick(data: ChatMessage) {
        navigate(
            ChatMessageNavigation.create(data.localId)
        )
    }

    fun onFileClick(item: MessageFileItem) {
        // Only the first file's URL is opened, so the files list must be non-empty; the same holds
        // for images in onImageClick.
        openFileUseCase.open(item.data.files[0].url, null)
    }

    fun onImageClick(item: MessageImageItem) {
        openFileUseCase.open(item.data.images[0].url, null)
    }

    fun loadMore() {
        getReceiveMessagesSubViewModel().loadMore()
    }

    internal fun sendArgs(args: ChatFragmentArgs) {
        getSendMessageSubViewModel().handleInitialArgs(args)
    }

    /** The app bar's avatar: the sheet of the patients the user may act for. */
    fun goBack() {
        navigationController.openProfile()
    }

    fun showAttachments() {
        trackEvent(RefreshPullEvent)
        getReceiveMessagesSubViewModel().reloadMessages()
    }

    fun cancelSend() {
        getSendMessageSubViewModel().sendPendingTopic()
    }

    fun retrySend() {
        // The event carries a fixed chatTopicDayLimit of 10 and is tracked before the send side
        // completes the topic flow.
        trackEvent(NewAppealSubmitEvent(
            chatTopicDayLimit = 10
        ))
        getSendMessageSubViewModel().completeTopicFlow()
    }

    fun setVisibleMessages(visibleMessages: List<*>) {
        // Items that are not ChatMessage are dropped, so a list holding none of them writes an
        // empty list.
        getReceiveMessagesSubViewModel().unreadMessages.value = visibleMessages.filterIsInstance<ChatMessage>()
    }

}
