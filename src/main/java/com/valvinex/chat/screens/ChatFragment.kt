/*
 * Shows a chat screen whose message list is fed by three view-model flows through one FastAdapter,
 * and wires the input bar, retry, scroll-to-newest button and top-bar avatar to view-model calls.
 * createBinding builds the adapter and binds views to flows. onResume then attaches four scroll
 * listeners that depend on that adapter and on the binding, and onPause detaches them. The
 * listener fields therefore hold instances only between resume and pause. The paging listener is
 * also read by the retry handler and the loading-state collector, which act on it only when it is
 * non-null.
 */
package com.valvinex.chat.screens

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.children
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.ScreenShownEventProvider
import com.valvinex.android.chat.R
import com.valvinex.android.chat.databinding.FragmentChatBinding
import com.valvinex.android.chat.databinding.ItemMessageBinding
import com.valvinex.android.chat.databinding.ItemMessageFileBinding
import com.valvinex.android.chat.databinding.ItemMessageImageBinding
import com.valvinex.base.extensions.dpToPxInt
import com.valvinex.chat.screens.items.UiIdentifier
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindInputText
import com.valvinex.components.extensions.enabled
import com.valvinex.components.extensions.setMargins
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingProperty
import com.valvinex.components.views.extensions.bindLoading
import com.valvinex.patients.utils.subscribeToActiveProfile
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.addFlowAdapter
import com.valvinex.utils.extensions.collectWhenResumed
import com.valvinex.utils.extensions.setupRecyclerView
import com.mikepenz.fastadapter.FastAdapter
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.analytics.chat.ShownEvent
import app.analytics.chat.ShownScreenParams
import app.callbacks.BundleReceiver
import app.labels.FloatingLabelScrollListener
import app.chat.items.ChatMessage
import app.chat.items.MessageFileItem
import app.chat.items.MessageImageItem
import adapter.BindingItem
import paging.PagingListener
import paging.reset
import hooks.ClickHook
import holders.ViewBindingHolder

class ChatFragment : BaseFragment(R.layout.fragment_chat), BundleReceiver, ScreenShownEventProvider {

    companion object {
        /**
         * Computed once when the companion object is initialised, by converting 25 dp with
         * dpToPxInt; the stored value is what the scroll listener compares against pixel deltas.
         */
        private val SCROLL_THRESHOLD_DP = 25.dpToPxInt()
        /**
         * The scroll button becomes visible once the accumulated vertical scroll since the last
         * reset exceeds this value in either direction.
         */
        val SCROLL_THRESHOLD: Int
            get() = SCROLL_THRESHOLD_DP
    }

    override val screenName: String
        get() = "chat"

    /**
     * Read in onCreate on first creation only; later argument changes arrive through onBundle.
     */
    private val navArgs by navArgs<ChatFragmentArgs>()

    override val event: KmmEventWithParams
        get() = ShownEvent

    private val viewModel by viewModel<ChatViewModel>()

    val binding by viewBindingProperty(FragmentChatBinding::bind)

    /**
     * Runs at construction, before any view exists, so the bottom navigation is hidden for this
     * screen from the start.
     */
    init {
        setBottomNavVisible(false)
    }

    /**
     * Adapter for RecyclerView
     */
    private lateinit var fastAdapter: FastAdapter<*>

    /**
     * Each listener field holds the instance currently registered on the recycler view, so the
     * matching remove function can unregister exactly that object; null means nothing is attached.
     */
    private var pagingListener: PagingListener? = null

    private var visibleItemsListener: RecyclerView.OnScrollListener? = null

    private var dateScrollListener: FloatingLabelScrollListener? = null

    private var scrollButtonListener: RecyclerView.OnScrollListener? = null

    /**
     * Suspends until the send state flow emits its first value. A null value gives null params,
     * and any other value is wrapped in ShownScreenParams.
     */
    override suspend fun getExtraScreenShownEventParams(): ShownScreenParams? =
        viewModel.getSendStateFlow().first()?.let(::ShownScreenParams)

    /**
     * The four remove functions share one pattern: unregister, then null the field, so a second
     * call without a new attach does nothing.
     */
    private fun removePagingListener(recyclerView: RecyclerView) {
        pagingListener?.let {
            recyclerView.removeOnScrollListener(it)
            pagingListener = null
        }
    }

    private fun removeDateListener(recyclerView: RecyclerView) {
        dateScrollListener?.let {
            recyclerView.removeOnScrollListener(it)
            dateScrollListener = null
        }
    }

    private fun removeScrollButtonListener(recyclerView: RecyclerView) {
        scrollButtonListener?.let {
            recyclerView.removeOnScrollListener(it)
            scrollButtonListener = null
        }
    }

    private fun removeVisibleItemsListener(recyclerView: RecyclerView) {
        visibleItemsListener?.let {
            recyclerView.removeOnScrollListener(it)
            visibleItemsListener = null
        }
    }

    /**
     * The page number passed to onLoadMore is ignored; each load request goes to
     * viewModel.loadMore, and the loading-state collector in createBinding disables and re-enables
     * this listener.
     */
    private fun attachPagingListener(recyclerView: RecyclerView) {
        object : PagingListener() {
            override fun onLoadMore(currentPage: Int) {
                viewModel.loadMore()
            }
        }.let {
            pagingListener = it
            recyclerView.addOnScrollListener(it)
        }
    }

    /**
     * Keeps a signed sum of vertical scroll deltas. With a threshold of 25 px, deltas of +30 then
     * −10 leave 20, so the button is hidden; a further +10 makes 30 and shows it.
     */
    private fun attachScrollButtonListener(recyclerView: RecyclerView) {
        object : RecyclerView.OnScrollListener() {
            private var scrolledDistance = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // The cast relies on the LinearLayoutManager installed in setupAdapter. Since
                // position 0 must be the first visible item to pass the first check, the list has
                // a child when first() is called.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                if (layoutManager.findFirstVisibleItemPosition() != 0 || recyclerView.children
                        .first().bottom > recyclerView.height
                ) return
                // The running total is cleared only when the list comes to rest with
                // findFirstVisibleItemPosition() at 0 and the first child's bottom within the view
                // height. Any other idle state keeps the total.
                scrolledDistance = 0
                binding.scrollButton.visibility = View.GONE
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, deltaY: Int) {
                scrolledDistance += deltaY
                // Visibility is recomputed on every scroll callback, so scrolling back within the
                // threshold hides the button again without waiting for idle.
                binding.scrollButton.visibility =
                    if (abs(scrolledDistance) > SCROLL_THRESHOLD) View.VISIBLE else View.GONE
            }
        }.let {
            scrollButtonListener = it
            recyclerView.addOnScrollListener(it)
        }
    }

    private fun attachVisibleItemsListener(recyclerView: RecyclerView) {
        // Publishes the current visible set at once, so the view model has a value before any
        // scroll happens; the listener below republishes it on every scroll callback.
        viewModel.setVisibleMessages(getVisibleMessages())
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, deltaY: Int) {
                super.onScrolled(recyclerView, dx, deltaY)
                viewModel.setVisibleMessages(getVisibleMessages())
            }
        }.let {
            visibleItemsListener = it
            recyclerView.addOnScrollListener(it)
        }
    }

    private fun attachDateListener(recyclerView: RecyclerView) {
        // The date view is passed both as a weak reference and directly, together with the list's
        // layout manager and the adapter, so the label can be updated from the items on screen.
        FloatingLabelScrollListener(
            WeakReference(binding.date),
            binding.date,
            binding.recyclerContainer.recyclerView.layoutManager as LinearLayoutManager,
            fastAdapter,
            true
        ).also {
            recyclerView.addOnScrollListener(it)
            dateScrollListener = it
        }
    }

    private fun getVisibleMessages(): List<ChatMessage> {
        // A missing or non-linear layout manager yields an empty list instead of a failed cast.
        val linearLayoutManager =
            binding.recyclerContainer.recyclerView.layoutManager as? LinearLayoutManager ?: return emptyList()
        // Positions run from findFirstVisibleItemPosition() to findLastVisibleItemPosition()
        // inclusive. If the first is greater than the last, the range is empty and no messages are
        // reported.
        return (linearLayoutManager.findFirstVisibleItemPosition()..linearLayoutManager.findLastVisibleItemPosition()).map {
            val adapter = this.fastAdapter
            // Each visible position is looked up in the adapter and reduced to its item data.
            // Nulls and any data that is not a ChatMessage, such as state rows from the other
            // flows, are dropped by the filter below.
            return@map (adapter.getItem(it) as BindingItem<*>?)?.getItemData()
        }.filterIsInstance<ChatMessage>()
    }

    /**
     * Sets a vertical layout with reverseLayout true, so position 0 sits at the bottom; that is
     * why every scroll-to-newest call targets position 0. The three flows are added as
     * sub-adapters at indices 0, 1 and 2, and the result is stored in fastAdapter.
     */
    private fun setupAdapter(messagesView: RecyclerView) = messagesView
        .setupRecyclerView(
            LinearLayoutManager(
                view?.context,
                LinearLayoutManager.VERTICAL,
                true,
            )
        )
        .addFlowAdapter(0, viewModel.getMessagesStateFlow(), viewLifecycleOwner)
        .addFlowAdapter(1, viewModel.getReceivedMessagesFlow(), viewLifecycleOwner)
        .addFlowAdapter(2, viewModel.getReceiveStateFlow(), viewLifecycleOwner)
        .apply {
            // With a limit of 15, inserting up to 15 items at position 0 while idle scrolls back
            // to the newest message; a batch of 16 or more does not move the list.
            registerAdapterDataObserver(AutoScrollObserver(15, messagesView, true))
            // The three hooks differ only in the binding type they match. onBind returns that
            // row's bubble as the single click target, onBindMany returns null for the same type
            // so no other views are hooked, and other holders fall through to the base behaviour.
            addEventHook(
                object : ClickHook() {
                    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                        if (viewHolder is ViewBindingHolder<*>) {
                            val maybeItem = viewHolder.binding
                            if (maybeItem is ItemMessageBinding) {
                                return maybeItem.bubble
                            }
                        }
                        return super.onBind(viewHolder)
                    }

                    override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View>? {
                        if (viewHolder is ViewBindingHolder<*>) {
                            val maybeItem = viewHolder.binding
                            if (maybeItem is ItemMessageBinding) {
                                return null
                            }
                        }
                        return super.onBindMany(viewHolder)
                    }

                    override fun onClick(
                        v: View,
                        pos: Int,
                        fastAdapter: FastAdapter<BindingItem<*>>,
                        item: BindingItem<*>
                    ) = onMessageClick(item)
                })
            // Same hook as above, for file message rows.
            addEventHook(
                object : ClickHook() {
                    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                        if (viewHolder is ViewBindingHolder<*>) {
                            val maybeItem = viewHolder.binding
                            if (maybeItem is ItemMessageFileBinding) {
                                return maybeItem.bubble
                            }
                        }
                        return super.onBind(viewHolder)
                    }

                    override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View>? {
                        if (viewHolder is ViewBindingHolder<*>) {
                            val maybeItem = viewHolder.binding
                            if (maybeItem is ItemMessageFileBinding) {
                                return null
                            }
                        }
                        return super.onBindMany(viewHolder)
                    }

                    override fun onClick(
                        v: View,
                        pos: Int,
                        fastAdapter: FastAdapter<BindingItem<*>>,
                        item: BindingItem<*>
                    ) = onMessageClick(item)
                })
            // Same hook as above, for image message rows.
            addEventHook(
                object : ClickHook() {
                    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                        if (viewHolder is ViewBindingHolder<*>) {
                            val maybeItem = viewHolder.binding
                            if (maybeItem is ItemMessageImageBinding) {
                                return maybeItem.bubble
                            }
                        }
                        return super.onBind(viewHolder)
                    }

                    override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View>? {
                        if (viewHolder is ViewBindingHolder<*>) {
                            val maybeItem = viewHolder.binding
                            if (maybeItem is ItemMessageImageBinding) {
                                return null
                            }
                        }
                        return super.onBindMany(viewHolder)
                    }

                    override fun onClick(
                        v: View,
                        pos: Int,
                        fastAdapter: FastAdapter<BindingItem<*>>,
                        item: BindingItem<*>
                    ) = onMessageClick(item)
                })
            // Whole-item clicks on image and file items go to their own view-model handlers and
            // return true to mark the click handled; any other item returns false.
            onClickListener = { v, _, item, _ ->
                when (item) {
                    is MessageImageItem -> {
                        viewModel.onImageClick(item)
                        true
                    }

                    is MessageFileItem -> {
                        viewModel.onFileClick(item)
                        true
                    }

                    else -> false
                }
            }
        }.also { fastAdapter = it }

    /**
     * Items whose data is not a ChatMessage are ignored silently.
     */
    private fun onMessageClick(item: BindingItem<*>) {
        (item.getItemData() as? ChatMessage)?.let(viewModel::onMessageClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are sent only on first creation, so restoring the fragment from saved state
        // does not send the same arguments to the view model again.
        if (savedInstanceState == null) {
            viewModel.sendArgs(navArgs)
        }
    }

    /**
     * Attaches the listeners in the order scroll button, paging, visible items, date, and marks
     * the view model active only after all four are registered.
     */
    override fun onResume() {
        super.onResume()
        val recyclerView = binding.recyclerContainer.recyclerView
        attachScrollButtonListener(recyclerView)
        attachPagingListener(recyclerView)
        attachVisibleItemsListener(recyclerView)
        attachDateListener(recyclerView)
        viewModel.setActive(true)
    }

    /**
     * Clears each listener field that onResume set. Note that setActive(false) runs after
     * super.onPause, while onResume calls setActive(true) only after attaching.
     */
    override fun onPause() {
        // Every listener attached in onResume is removed here, so the next onResume does not
        // register a second copy of any of them.
        val recyclerView = binding.recyclerContainer.recyclerView
        removePagingListener(recyclerView)
        removeVisibleItemsListener(recyclerView)
        removeDateListener(recyclerView)
        removeScrollButtonListener(recyclerView)
        super.onPause()
        viewModel.setActive(false)
    }

    override fun onBundle(bundle: Bundle?) {
        // A null bundle is ignored. Unlike onCreate, there is no saved-state check, so every
        // non-null bundle is parsed and sent.
        bundle?.let { ChatFragmentArgs.fromBundle(it) }?.let(viewModel::sendArgs)
    }

    /**
     * Configures the views and binds them to view-model flows through the view lifecycle owner,
     * then returns the same binding.
     */
    override fun createBinding(savedInstanceState: Bundle?): FragmentChatBinding = binding.apply {
        appBarLayout.let { appBinding ->
            initAppBar(
                appBinding.appbar,
                appBinding.toolbar,
                menu = R.menu.menu_chat,
                title = getString(R.string.chat_title),
                onNavigationClick = null,
                onMenuItemClick = mapOf(R.id.chat_action to ::onMenuItemClick)
            )
            // The avatar in the app bar follows the active profile, and tapping it calls goBack.
            viewModel.getPatients().subscribeToActiveProfile(
                viewLifecycleOwner,
                appBinding.appbar,
                appBinding.avatar,
                false,
                ::onAvatarClick
            )
        }
        // The negative side spacing extends the input bar outward on both sides by the
        // chat_input_offset dimension.
        searchBar.root.setMargins(
            relative = true,
            sideSpacing = -resources.getDimensionPixelSize(R.dimen.chat_input_offset)
        )
        // Builds the adapter here, which assigns fastAdapter before any scroll listener needs it.
        attachRecycler(recyclerContainer.recyclerView)
        LifecycleBinding(recyclerContainer, viewLifecycleOwner)
        // Retry stops the refresh indicator, asks the view model to show attachments again, and
        // restarts paging from page 0.
        recyclerContainer.onRetryClick = {
            recyclerContainer.setRefreshing(false)
            viewModel.showAttachments()
            // pagingListener is null before the first onResume and after onPause clears it, so a
            // retry in that window resets no paging.
            pagingListener?.reset(0)
        }
        recyclerContainer.bind(
            viewLifecycleOwner,
            viewModel.getShouldShowLoading(),
            viewModel.getReceiveErrorFlow()
        )

        searchBar.message.apply {
            // The message field is bound to the sending flow; the send button's enabled state
            // below reads the same flow.
            LifecycleBinding(this, viewLifecycleOwner).bindInputText(viewModel.getSendingFlow(), true)
        }

        startMessage.let { attachment ->
            LifecycleBinding(attachment, viewLifecycleOwner).onClick { viewModel.retrySend() }
            attachment.bindLoading(viewLifecycleOwner, viewModel.getSendLoadingFlow())
        }

        searchBar.send.apply {
            LifecycleBinding(this, viewLifecycleOwner).apply {
                onClick { viewModel.sendMessage() }
                // An empty string disables the send button, and any non-empty text enables it.
                enabled(viewModel.getSendingFlow().map { it.isNotEmpty() })
            }
        }

        searchBar.addAttach.apply {
            // A click on the attach button calls cancelSend.
            LifecycleBinding(this, viewLifecycleOwner).onClick { viewModel.cancelSend() }
        }

        scrollButton.let { scrollButton ->
            LifecycleBinding(scrollButton, viewLifecycleOwner).onClick {
                // Position 0 is the newest message because the layout is reversed. When the list
                // comes to rest there, the scroll listener resets its total and hides this button.
                recyclerContainer.recyclerView.smoothScrollToPosition(0)
            }
        }

        // A true result shows the start-message container, hides the input bar and clears the back
        // stack; false shows the input bar and hides the container.
        viewModel.getSendResultFlow().collectWhenResumed(viewLifecycleOwner) {
            startMessageContainer.visibility = if (it) View.VISIBLE else View.GONE
            searchBar.root.visibility = if (it.not()) View.VISIBLE else View.GONE
            if (it) clearBackStackHistory()
        }

        // While loading, the paging listener is disabled so scrolling cannot request another page;
        // it is re-enabled when loading ends.
        viewModel.getLoadingStateFlow().collectWhenResumed(viewLifecycleOwner) { isLoading ->
            val recyclerView = recyclerContainer.recyclerView
            pagingListener?.let {
                if (isLoading) it.disable()
                else it.enable()
            }
        }

        // Test tags let UI tests find the start button, attachment button, send button and input
        // field.
        startMessage.setViewTestTag(UiIdentifier.ButtonStart)
        searchBar.addAttach.setViewTestTag(CommonUiIdentifier.ButtonAttachment)
        searchBar.send.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
        searchBar.message.setViewTestTag(CommonUiIdentifier.Input)
    }

    private fun attachRecycler(messagesView: RecyclerView) {
        setupAdapter(messagesView)
    }

    /**
     * The menu item argument is not inspected; only chat_action is mapped to this handler.
     */
    private fun onMenuItemClick(item: MenuItem) {
        viewModel.invokeUseCase()
    }

    private fun onAvatarClick() {
        viewModel.goBack()
    }

    /**
     * Scrolls back to the newest message when items are inserted at the top
     * while the list is idle.
     */
    class AutoScrollObserver(
        private val maxItemCount: Int,
        private val recyclerView: RecyclerView,
        private val smoothScroll: Boolean
    ) : RecyclerView.AdapterDataObserver() {

        /**
         * A maxItemCount of −1 removes the size limit. For example, with a limit of 15 an insert
         * at position 0 of 3 items while idle scrolls to 0, while an insert at position 5 or of 20
         * items is left alone.
         */
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart != 0) return
            if (maxItemCount != -1 && itemCount > maxItemCount) return
            // Skipped while the user drags or the list is settling, so an insert never overrides a
            // scroll already in progress.
            if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) return

            if (smoothScroll) {
                recyclerView.smoothScrollToPosition(0)
            } else {
                recyclerView.scrollToPosition(0)
            }
        }
    }
}
