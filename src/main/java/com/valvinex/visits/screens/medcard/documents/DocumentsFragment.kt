/*
 * Shows the medical card's documents in a paged RecyclerView mixed with banners, and passes taps,
 * long presses and context-menu choices to a view model obtained through sharedGraphViewModel with
 * the medical card graph id. createBinding calls initRecyclerView first because that call assigns
 * pagingAdapter, which the retry handler, the loading/empty/error binding and the refresh
 * subscription then read. A long press builds a context menu whose group id is the document item's
 * hash code, and onContextItemSelected maps that id back to a visible item.
 */
package com.valvinex.visits.screens.medcard.documents

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import androidx.recyclerview.widget.RecyclerView
import app.home.items.CellTitleItemAdapterDelegate
import com.valvinex.adapterdelegate.CompositePagingAdapter
import com.valvinex.adapterdelegate.createAdapter
import com.valvinex.adapterdelegate.delegateSelector
import com.valvinex.analytics.EmptyEvent
import com.valvinex.analytics.EventProvider
import com.valvinex.android.visits.databinding.FragmentDocumentsBinding
import com.valvinex.components.extensions.sharedGraphViewModel
import com.valvinex.arch.extensions.showAlertDialogOnFragment
import app.banner.BannerDelegate
import com.valvinex.base.extensions.dpToPxInt
import com.valvinex.components.BaseFragment
import com.valvinex.components.viewBindingProperty
import com.valvinex.utils.createLayoutManager
import com.valvinex.utils.extensions.collectLatestOnCreated
import com.valvinex.utils.extensions.onFirstScroll
import com.valvinex.utils.visibleItems
import com.valvinex.visits.analytics.VisitsAnalyticsEvents
import decorations.OffsetDecoration
import resources.DocScreen
import resources.IdRes
import resources.StringRes

internal class DocumentsFragment :
    BaseFragment(DocScreen.fragmentDocuments),
    EventProvider {

    private val viewModel: DocumentsViewModel by sharedGraphViewModel(IdRes.medicalCardGraph)
    val binding by viewBindingProperty(FragmentDocumentsBinding::bind)

    override fun getEvent(): EmptyEvent = VisitsAnalyticsEvents.MedicalCard.shownEvent

    override suspend fun fetchFallbackEvent() = viewModel.getMedicalCardParams()

    /**
     * Assigned inside initRecyclerView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pagingAdapter: CompositePagingAdapter

    override fun createBinding(savedInstanceState: Bundle?): ViewBinding = binding.apply {
        // Must come first: the lines below read pagingAdapter, which this call assigns.
        initRecyclerView(container.recyclerView)
        // Retry reloads the banners as well as the pages, since both feed the same list.
        container.onRetryClick = {
            viewModel.loadBanners()
            pagingAdapter.refresh()
        }
        // Each error is turned into an exception: one without an exception becomes a plain
        // Exception carrying its message, and null stays null.
        container.bind(
            viewLifecycleOwner,
            pagingAdapter.loadingFlow,
            pagingAdapter.emptyState,
            pagingAdapter.errorFlow.map { it?.let { e -> e.exception ?: Exception(e.message) } },
        )
        viewModel.refreshEvents.collectLatestOnCreated(viewLifecycleOwner) {
            pagingAdapter.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.logScreenView()
    }

    private fun initRecyclerView(recyclerView: RecyclerView) {
        // 16 dp converted to pixels for the current screen density.
        val spacing = 16.dpToPxInt()
        recyclerView.addItemDecoration(OffsetDecoration(spacing))
        // The layout manager reports banner visibility to the view model through onBannersShown.
        recyclerView.adapter = createAdapter(
            lifecycleOwner = viewLifecycleOwner,
            recyclerView = recyclerView,
            layoutManager = createLayoutManager(viewLifecycleOwner, recyclerView, MutableStateFlow(false)) {
                viewModel.onBannersShown(it)
            },
            delegatesManager = delegateSelector {
                // Three row types: banners, title cells and documents, each with its own click
                // handling.
                addDelegate(BannerDelegate(viewModel::onBannerClick))
                addDelegate(CellTitleItemAdapterDelegate())
                addDelegate(
                    DocumentAdapterDelegate(::onDocumentClicked, ::onLongDocumentClicked),
                )
            },
        ) {
            // Attaches the banner flow, then builds the paging adapter, whose reported item lists
            // are forwarded to viewModel.setItems.
            withBanners(viewModel.bannerFlow)
            pagingAdapter = createPagingAdapter(viewModel.pagingData) { list ->
                viewModel.setItems(list)
            }
        }
        recyclerView.onFirstScroll(viewLifecycleOwner) {
            viewModel.onFirstScroll()
        }
    }

    /**
     * Only menus whose group id matches a visible document item are handled here; any other menu
     * goes to super. A matched item returns true even when the item id is none of the three
     * actions.
     */
    override fun onContextItemSelected(menuItem: MenuItem): Boolean {
        val targetItem = findItemById(menuItem.groupId)
        if (targetItem == null) {
            return super.onContextItemSelected(menuItem)
        }
        // A missing label becomes an empty string before it reaches the view model.
        val title = menuItem.title?.toString().orEmpty()
        when (menuItem.itemId) {
            IdRes.deleteDocument -> {
                // Records the delete click first, then asks for confirmation; only the positive
                // button calls onConfirmDeleteClicked.
                viewModel.onDeleteDocumentClick(title, targetItem.id)
                showAlertDialogOnFragment(
                    title = getString(StringRes.deleteDocumentTitle),
                    message = getString(StringRes.deleteDocumentMessage, targetItem.id.name),
                    positiveText = getString(StringRes.deleteDocumentConfirm),
                    negativeText = getString(StringRes.deleteDocumentCancel),
                    positiveCallback = { viewModel.onConfirmDeleteClicked(targetItem.id) },
                    negativeCallback = { viewModel.onNotConfirmDeleteClicked(targetItem.id) },
                )
            }
            IdRes.renameDocument -> viewModel.onRenameClick(title, targetItem.id)
            IdRes.shareDocument -> viewModel.onShareClick(title, targetItem.id)
        }
        return true
    }

    // Context menu groups are keyed by the document item's hashCode.
    private fun findItemById(id: Int): DocumentItemDelegate? =
        binding.container.recyclerView.visibleItems().firstNotNullOfOrNull { item ->
            (item as? DocumentItemDelegate)?.takeIf { item.hashCode() == id }
        }

    private fun onDocumentClicked(document: DocumentItemDelegate) {
        viewModel.onDocumentClick(document.id)
    }

    private fun onLongDocumentClicked(
        anchor: View,
        document: DocumentItemDelegate,
    ) {
        // The listener is set again on each long press, replacing the previous one, and
        // showContextMenu then opens it at once. All three entries share the item's hashCode as
        // group id, so if the item is no longer visible when an entry is chosen, findItemById
        // returns null.
        viewModel.onContextMenuShown(document.id)
        anchor.setOnCreateContextMenuListener { menu, _, _ ->
            with(document) {
                menu.add(hashCode(), IdRes.renameDocument, 0, StringRes.documentRename)
                menu.add(hashCode(), IdRes.deleteDocument, 0, StringRes.documentDelete)
                menu.add(hashCode(), IdRes.shareDocument, 0, StringRes.documentShare)
            }
        }
        anchor.showContextMenu()
    }
}
