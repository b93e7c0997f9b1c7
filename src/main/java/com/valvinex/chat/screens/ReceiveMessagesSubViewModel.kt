package com.valvinex.chat.screens

import Vb.m_2
import adapter.BindingItem
import app.analytics.chat.WidgetClickEvent
import app.analytics.chat.WidgetShownEvent
import android.content.ClipData
import android.content.ClipboardManager
import chat.MessageWithAttaches
import com.valvinex.arch.BaseViewModelDelegate
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.base.extensions.formatLocalDate
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.base.extensions.toInstant
import com.valvinex.base.extensions.toLocalDate
import com.valvinex.base.extensions.toLocalDateTime
import com.valvinex.base.extensions.today
import com.valvinex.chat.analytics.TelriVoEvents
import com.valvinex.chat.managers.ChatActivityManager
import com.valvinex.chat.managers.ChatManager
import com.valvinex.chat.network.models.ButtonLinkWidget
import com.valvinex.chat.network.models.MessageStatus
import com.valvinex.chat.network.models.Widget
import com.valvinex.chat.repository.ChatRepository
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import json.DispatchersProvider
import app.chat.items.ChatMessage
import items.DateHeaderItem
import app.chat.items.IncomingMessageWidgetsItem
import app.chat.items.IncomingMessageWidgetsItemData
import app.chat.items.MessageFileItem
import app.chat.items.MessageFileItemData
import app.chat.items.MessageImageItem
import app.chat.items.MessageImageItemData
import app.chat.items.MessageTextItem
import app.chat.items.MessageTextItemData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus
import app.home.items.PlaceholderItem
import resources.R

class ReceiveMessagesSubViewModel(
    baseViewModel: ChatViewModel,
    repository: ChatRepository,
    private val chatManager: ChatManager,
    private val chatActiveHandler: ChatActivityManager,
    private val deeplinkManager: DeeplinkHandler,
    private val dispatchersProvider: DispatchersProvider,
    private val clipboardManager: ClipboardManager

) : BaseViewModelDelegate(baseViewModel) {
    private val reloading = MutableStateFlow(false)

    private val unreadMessages = MutableStateFlow<List<ChatMessage>>(emptyList())

    private val messagesSource = repository.observeMessages()

    private val items = messagesSource.map { snapshot ->
        buildItems(snapshot)
    }

    private val footerItems = MutableStateFlow<List<BindingItem>>(emptyList())

    private val refreshItems = MutableStateFlow<List<BindingItem>>(emptyList())

    /**
     * Loading suppresses the empty state, so it shows only once loading has ended with no items.
     */
    val emptyState = items.combine(loadingState()) { items, loading ->
        items.isEmpty() && !loading
    }

    init {
        listenUnreadMessages()
    }

    companion object

    /**
     * Returned as mutable because nothing in this class writes the list; callers push the unread
     * messages through it.
     */
    fun getUnreadMessagesFlow(): MutableStateFlow<List<ChatMessage>> {
        return unreadMessages
    }

    fun getItemsFlow() = items

    fun getFooterItemsFlow() = footerItems

    fun getRefreshItemsFlow() = refreshItems

    fun getReloadingFlow() = reloading

    fun loadMore() {
        // When disconnected, no placeholder is shown and nothing is requested.
        if (!chatManager.isConnected()) return
        footerItems.value = listOf(PlaceholderItem())
        doItSuspendMap(
            { chatManager.loadHistory() },
            success = {
                footerItems.value = emptyList()
            },
            onRetry = { _, _, _ ->
                footerItems.value = emptyList()
                true
            }
        )
    }

    /**
     * Unlike loadMore, there is no connection check here. The reloading flag and placeholder are
     * reset on both paths.
     */
    fun reloadMessages() {
        reloading.value = true
        refreshItems.value = listOf(PlaceholderItem())
        doItSuspendMap(
            { chatManager.reloadHistory() },
            success = {
                refreshItems.value = emptyList()
                reloading.value = false
            },
            onRetry = { _, _, _ ->
                refreshItems.value = emptyList()
                reloading.value = false
                true
            },
            refresh = true
        )
    }

    private fun buildItems(messages: List<MessageWithAttaches>): List<BindingItem> {
        val currentYear = m_2.today().r()
        return buildList {
            messages.forEach { item ->
                val date = item.message.created_at.toLocalDate()
                val lastMessage = lastOrNull()?.data as? ChatMessage
                val lastDate = lastMessage?.date?.h()
                // A header closes the group of the previous day
                if (lastDate != null && (date.n() != lastDate.n() || date.r() != lastDate.r())) {
                    add(lastDate.toDateHeader(currentYear))
                }
                val messageItem = item.toItem().also {
                    val holder = it.data as? ChatMessage
                    val lastAuthor = lastMessage?.author

                    // Wider gap when the author changes
                    it.setSpacing(
                        if (lastAuthor != holder?.author) {
                            20
                        } else {
                            4
                        }
                    )
                }
                add(messageItem)
            }

            (lastOrNull()?.data as? ChatMessage)?.date?.h()?.let { lastDate ->
                add(lastDate.toDateHeader(currentYear))
            }
        }
    }

    private fun m_2.toDateHeader(currentYear: Int): BindingItem {
        return DateHeaderItem.create(
            date = formatLocalDate(
                "dd MMMM" + if (r() != currentYear) " yyyy" else ""
            )
        )
    }


    private fun MessageWithAttaches.toItem(): BindingItem {
        // Order matters here. Attaches take precedence over files, and widgets are shown only for
        // incoming messages (!author). Anything else falls back to plain text.
        return when {
            attaches.isNotEmpty() -> MessageImageItem(
                MessageImageItemData(
                    id = message.id,
                    roomID = message.room_id,
                    author = message.author,
                    imageURLs = attaches,
                    date = message.created_at.toLocalDateTime(),
                    status = message.status,
                    footerText = message.localId
                )
            )

            files.isNotEmpty() -> MessageFileItem(
                MessageFileItemData(
                    id = message.id,
                    roomID = message.room_id,
                    author = message.author,
                    files = files,
                    date = message.created_at.toLocalDateTime(),
                    status = message.status,
                    footerTime = files.firstOrNull()?.expired_on?.let { dateFormatter().format(it) }.orEmpty(),
                    footerText = message.localId
                )
            )

            message.widgets?.isNotEmpty() == true && !message.author -> {
                IncomingMessageWidgetsItem(
                    IncomingMessageWidgetsItemData(
                        id = message.id,
                        roomID = message.room_id,
                        text = message.text,
                        widgets = message.widgets ?: emptyList(),
                        date = message.created_at.toLocalDateTime(),
                        status = message.status,
                        footerText = message.localId,
                        onWidgetClick = {
                            openWidget(this@toItem, it)
                        }
                    ),
                    linkClick = { copyText(it) }
                )
            }

            else -> MessageTextItem(
                MessageTextItemData(
                    id = message.id,
                    roomID = message.room_id,
                    author = message.author,
                    text = message.text,
                    date = message.created_at.toLocalDateTime(),
                    status = message.status,
                    footerText = message.localId
                ),
                linkClick = { copyText(it) }
            )
        }
    }

    private fun listenUnreadMessages() {
        chatActiveHandler.isActive()
            .combine(
                unreadMessages.map { messages ->
                    messages.firstOrNull { !it.author && it.status != MessageStatus.read }
                }
            ) { active, message ->
                if (active) message else null
            }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { messageItemData ->
                val createdAt = messageItemData.date?.toInstant() ?: return@onEach
                trackMessageLink(messageItemData)
                doItSuspendMapAndWait(
                    {
                        // With no text, nothing is sent.
                        val text = messageItemData.text ?: return@doItSuspendMapAndWait null
                        chatManager.sendMessage(text, createdAt)
                    },
                    success = { },
                    onRetry = { _, _, _ -> true }
                )
            }.launchIn(viewModelScope() + dispatchersProvider.io())
    }

    private fun openWidget(item: MessageWithAttaches, widget: Widget) {
        // Only ButtonLinkWidget reacts to clicks; other widget types are ignored.
        when (widget) {
            is ButtonLinkWidget -> {
                trackLinkOpen(item.message.id, widget.data.text)

                // A blank deeplink counts as absent.
                val isDeeplinkOpened = widget.data.deeplinkURL?.nullIfBlank()?.let {
                    deeplinkManager.handleNow(it, DeeplinkSource.Other)
                } ?: false

                // Falls back to the plain url when there is no deeplink or handleNow returns
                // false. With no url either, the click does nothing.
                if (!isDeeplinkOpened) {
                    widget.data.url?.let { router().openUrl(it) }
                }
            }
        }
    }

    private fun trackLinkOpen(messageId: String, text: String) {
        track(
            WidgetClickEvent(
                TelriVoEvents.WidgetType.link,
                text,
                messageId
            )
        )
    }

    private fun trackMessageLink(message: ChatMessage) {
        // Only widget messages produce a shown event.
        if (message !is IncomingMessageWidgetsItemData) return
        track(
            WidgetShownEvent(
                TelriVoEvents.WidgetType.link,
                message.roomID,
                message.text
            )
        )
    }


    private fun copyText(text: String) {
        // Blank text is neither copied nor confirmed with a message.
        if (text.isBlank()) return
        val clip = ClipData.newPlainText("", text)
        clipboardManager.setPrimaryClip(clip)
        showMessage(R.string.text_copied)
    }
}
