/*
 * Turns the repository's message stream into chat list rows and runs history paging, reconnecting,
 * read reporting, widget clicks and text copying for the ChatViewModel it is given. buildItems
 * maps each snapshot from observeMessages, picking a row type per message in toItem and adding a
 * date header after each day's run of messages. loadMore and reloadMessages put a PlaceholderItem
 * into footerItems or refreshItems while a ChatManager call runs, and clear it whether the call
 * succeeds or fails. A collector started in init watches unreadMessages while the chat is active
 * and reports the first unread incoming message through sendMessage.
 */
package com.valvinex.chat.screens

import kotlinx.datetime.LocalDate
import kotlinx.datetime.toKotlinLocalDateTime
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toJavaInstant
import kotlinx.coroutines.launch
import app.datetime2.ChatDateTime
import java.time.ZoneId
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
import app.chat.items.MessageTextItem2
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
import com.valvinex.R

class ReceiveMessagesSubViewModel(
    baseViewModel: ChatViewModel,
    repository: ChatRepository,
    private val chatManager: ChatManager,
    private val chatActiveHandler: ChatActivityManager,
    private val deeplinkManager: DeeplinkHandler,
    private val dispatchersProvider: DispatchersProvider,
    private val clipboardManager: ClipboardManager

) : BaseViewModelDelegate(baseViewModel) {
    /**
     * Set to true when reloadMessages starts and back to false when its connect call succeeds or
     * fails; emptyState reads it so the empty view stays hidden during a reload.
     */
    val reloading = MutableStateFlow(false)

    /**
     * This class never writes to this flow; listenUnreadMessages only reads it, taking the first
     * incoming message whose status is not read.
     */
    val unreadMessages = MutableStateFlow<List<ChatMessage>>(emptyList())

    private val messagesSource = repository.observeMessages()

    /**
     * Flow.map is cold, so every collector, including the one inside emptyState, runs buildItems
     * again for each snapshot.
     */
    val items = messagesSource.map { snapshot ->
        buildItems(snapshot)
    }

    val footerItems = MutableStateFlow<List<BindingItem<*>>>(emptyList())

    val refreshItems = MutableStateFlow<List<BindingItem<*>>>(emptyList())

    /**
     * An empty snapshot during a reload gives false; once reloading returns to false with still no
     * items, it gives true.
     */
    val emptyState = items.combine(reloading) { items, loading ->
        items.isEmpty() && !loading
    }

    /**
     * Must stay below the property declarations, because Kotlin runs initializers in order and
     * unreadMessages has to exist before listenUnreadMessages reads it.
     */
    init {
        listenUnreadMessages()
    }

    companion object

    /**
     * Hands out the mutable flow itself, so callers can push unread messages into it.
     */
    fun getUnreadMessagesFlow(): MutableStateFlow<List<ChatMessage>> {
        return unreadMessages
    }

    fun getItemsFlow() = items

    fun getFooterItemsFlow() = footerItems

    fun getRefreshItemsFlow() = refreshItems

    fun getReloadingFlow() = reloading

    fun loadMore() {
        // Returns while disconnected, so no placeholder appears for a request that is never made.
        if (!chatManager.isConnected()) return
        footerItems.value = listOf(PlaceholderItem())
        doIt(
            { chatManager.loadHistory() },
            onSuccess = {
                footerItems.value = emptyList()
            },
            customErrorHandler = { _, _, _ ->
                footerItems.value = emptyList()
                true
            }
        )
    }

    fun reloadMessages() {
        reloading.value = true
        refreshItems.value = listOf(PlaceholderItem())
        // The reloading flag and refresh placeholder are reset on both outcomes, so emptyState can
        // become true again after a failed reconnect.
        doIt(
            { chatManager.connect() },
            onSuccess = {
                refreshItems.value = emptyList()
                reloading.value = false
            },
            customErrorHandler = { _, _, _ ->
                refreshItems.value = emptyList()
                reloading.value = false
                true
            },
            withLoader = true
        )
    }

    /**
     * Each header follows its day's messages. Example: messages from day A, day A, then day B give
     * rowA, rowA, header A, rowB, header B, because the last header is added after the loop for
     * the final row's date. An empty snapshot gives an empty list with no header.
     */
    private fun buildItems(messages: List<MessageWithAttaches>): List<BindingItem<*>> {
        val currentYear = LocalDate.today().year
        return buildList {
            messages.forEach { item ->
                val date = item.message.createdAt.toLocalDate()
                // lastOrNull reads the list being built; a header is always followed in the same
                // pass by the current message row, so this is null only for the first message.
                val lastMessage = lastOrNull()?.data as? ChatMessage
                val lastDate = lastMessage?.localDateTime?.value?.toKotlinLocalDateTime()?.date
                // A header closes the group of the previous day
                if (lastDate != null && (date.dayOfYear != lastDate.dayOfYear || date.year != lastDate.year)) {
                    add(lastDate.toDateHeader(currentYear))
                }
                val messageItem = item.toItem().also {
                    val holder = it.data as? ChatMessage
                    // For the first message lastAuthor is null, so it never equals the row's own
                    // isOutcoming flag and the row gets the wide gap.
                    val lastAuthor = lastMessage?.isOutcoming

                    // Wider gap when the author changes
                    it.setSpacing(
                        if (lastAuthor != holder?.isOutcoming) {
                            20
                        } else {
                            4
                        }
                    )
                }
                add(messageItem)
            }

            (lastOrNull()?.data as? ChatMessage)?.localDateTime?.value?.toKotlinLocalDateTime()?.date?.let { lastDate ->
                add(lastDate.toDateHeader(currentYear))
            }
        }
    }

    /**
     * A header for the current year is formatted as day and month only; a header for any other
     * year also shows the four-digit year.
     */
    private fun LocalDate.toDateHeader(currentYear: Int): BindingItem<*> {
        return DateHeaderItem.create(
            date = formatLocalDate(
                "dd MMMM" + if (year != currentYear) " yyyy" else ""
            )
        )
    }


    /**
     * The checks run in order: any image makes an image row even if the message has files or
     * widgets, files come next, and widgets count only for incoming messages.
     */
    private fun MessageWithAttaches.toItem(): BindingItem<*> {
        return when {
            images.isNotEmpty() -> MessageImageItem(
                MessageImageItemData(
                    uuid = message.uuid,
                    localId = message.localId,
                    isOutcoming = message.isFromPatient,
                    images = images,
                    localDateTime = message.createdAt.toChatDateTime(),
                    status = message.status,
                    collectionUrl = message.collectionUrl
                )
            )

            // The shown name comes from the first file's URL with the query, trailing slashes and
            // path dropped; "dir/report.pdf/?v=2" becomes "report.pdf".
            files.isNotEmpty() -> MessageFileItem(
                MessageFileItemData(
                    uuid = message.uuid,
                    localId = message.localId,
                    isOutcoming = message.isFromPatient,
                    files = files,
                    localDateTime = message.createdAt.toChatDateTime(),
                    status = message.status,
                    fileName = files.first().url.substringBefore('?').trimEnd('/').substringAfterLast('/'),
                    collectionUrl = message.collectionUrl
                )
            )

            // An outgoing message that has widgets fails this check and becomes a plain text row.
            message.widgets?.isNotEmpty() == true && !message.isFromPatient -> {
                IncomingMessageWidgetsItem(
                    IncomingMessageWidgetsItemData(
                        uuid = message.uuid,
                        localId = message.localId,
                        text = message.body,
                        widgets = message.widgets ?: emptyList(),
                        localDateTime = message.createdAt.toChatDateTime(),
                        status = message.status,
                        collectionUrl = message.collectionUrl,
                        onClick = {
                            openWidget(this@toItem, it)
                        }
                    ),
                    { copyText(it) }
                )
            }

            else -> MessageTextItem2(
                MessageTextItemData(
                    uuid = message.uuid,
                    localId = message.localId,
                    isOutcoming = message.isFromPatient,
                    text = message.body,
                    localDateTime = message.createdAt.toChatDateTime(),
                    status = message.status,
                    collectionUrl = message.collectionUrl
                ),
                { copyText(it) }
            )
        }
    }

    /**
     * Emits only while isActive is true, and distinctUntilChanged stops the same message from
     * being reported twice in a row when either source emits again.
     */
    private fun listenUnreadMessages() {
        chatActiveHandler.isActive()
            .combine(
                unreadMessages.map { messages ->
                    messages.firstOrNull { !it.isOutcoming && it.status != MessageStatus.read }
                }
            ) { active, message ->
                if (active) message else null
            }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { messageItemData ->
                val createdAt = messageItemData.localDateTime?.toInstant() ?: return@onEach
                // Runs after the timestamp check but before the URL check, so a shown event is
                // logged even when no report is sent.
                trackMessageLink(messageItemData)
                // With no collection URL, nothing is sent.
                val url = messageItemData.collectionUrl ?: return@onEach
                doItSuspend(
                    {
                        // Every error is handled by returning true, so a failed report leaves the
                        // collector running. The call runs inside onEach, so the next message
                        // waits until it finishes.
                        chatManager.sendMessage(url, createdAt)
                    },
                    onSuccess = { },
                    customErrorHandler = { _, _, _ -> true }
                )
            }.launchIn(scope + dispatchersProvider.io())
    }

    private fun openWidget(item: MessageWithAttaches, widget: Widget) {
        // Only ButtonLinkWidget is handled; any other widget type does nothing when clicked.
        when (widget) {
            is ButtonLinkWidget -> {
                trackLinkOpen(item.message.uuid, widget.body.text)

                // A blank or missing deeplink counts as not opened, as does a false result from
                // handleNow.
                val isDeeplinkOpened = widget.body.deeplink?.nullIfBlank()?.let {
                    deeplinkManager.handleNow(it.toString(), DeeplinkSource.Other, true, null)
                } ?: false

                // The plain link opens only when the deeplink did not, so a widget with both never
                // opens twice.
                if (!isDeeplinkOpened) {
                    widget.body.link?.let { coreNavigator.openUrl(it) }
                }
            }
        }
    }

    private fun trackLinkOpen(messageId: String, text: String) {
        logEvent(
            WidgetClickEvent(
                TelriVoEvents.WidgetType.link,
                text,
                messageId
            )
        )
    }

    private fun trackMessageLink(message: ChatMessage) {
        // Only widget rows log a shown event; text, image and file rows return here.
        if (message !is IncomingMessageWidgetsItemData) return
        logEvent(
            WidgetShownEvent(
                TelriVoEvents.WidgetType.link,
                message.text,
                message.uuid
            )
        )
    }


    private fun copyText(text: String) {
        // A blank text leaves the clipboard unchanged and shows no confirmation.
        if (text.isBlank()) return
        val clip = ClipData.newPlainText("", text)
        clipboardManager.setPrimaryClip(clip)
        showMessage(R.string.text_copied)
    }

    /**
     * Converts through the device's default time zone, so the date used for header grouping
     * depends on the zone.
     */
    private fun kotlinx.datetime.Instant.toChatDateTime() =
        ChatDateTime(toJavaInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
}
