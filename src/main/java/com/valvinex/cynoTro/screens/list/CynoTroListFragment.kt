/*
 * Shows a paged, refreshable list of policies with skeleton loading and an empty state. Data and
 * actions go through CynoTroListViewModel, which is created with the source from the navigation
 * arguments. createBinding ties the swipe container, adapter, skeleton and empty-state button to
 * view-model flows under the view lifecycle. onStart attaches a paging scroll listener that
 * requests more items, onDestroyView detaches it, and onBundle triggers a reload.
 */
package com.valvinex.cynoTro.screens.list

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import app.callbacks.BundleReceiver
import com.valvinex.analytics.EventProvider
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.ScreenView
import com.valvinex.android.cynoTro.R
import com.valvinex.android.cynoTro.databinding.FragmentCynoTroListBinding
import com.valvinex.android.cynoTro.databinding.CynoTroEmptyStateBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.visibility
import com.valvinex.components.viewBinding
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.addFlowAdapter
import com.valvinex.utils.extensions.applyDefaultInsets
import com.valvinex.utils.extensions.applySkeleton
import com.valvinex.utils.extensions.drawRoundedRect
import com.valvinex.utils.extensions.setupRecyclerView
import cynotro.items.AddVzrButtonItem
import cynotro.items.CynoTroItem
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import paging.PagingListener
import paging.reset

internal class CynoTroListFragment : BaseFragment(
    layoutId = R.layout.fragment_vzr_policy_list,
), BundleReceiver, EventProvider {

    private val navArgs by navArgs<CynoTroListFragmentArgs>()

    /**
     * Koin passes navArgs.source as the parameter, so the arguments are read the first time the
     * view model is used.
     */
    private val viewModel by viewModel<CynoTroListViewModel> {
        parametersOf(navArgs.source)
    }

    val binding by viewBinding(FragmentCynoTroListBinding::bind)

    override fun getEvent(): KmmEventWithParams {
        // Identifies this screen as "vzr_list" in screen-view analytics.
        return ScreenView("vzr_list")
    }

    /**
     * Kept so the exact listener can be removed later. It is null before the first onStart and
     * after the view is destroyed.
     */
    private var scrollListener: PagingListener? = null

    override fun onStart() {
        super.onStart()
        // Each start makes a fresh listener and removes any earlier one first. Without that, a
        // stop and restart would leave two listeners, and each page end would call loadMore twice.
        val scrollListener = object : PagingListener() {
            override fun onLoadMore(page: Int) {
                viewModel.loadMore()
            }
        }
        this.scrollListener?.let {
            binding.swipeContainer.recyclerView.removeOnScrollListener(it)
        }
        this.scrollListener = scrollListener
        binding.swipeContainer.recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDestroyView() {
        // Detaching here keeps the listener from outliving the view. Clearing the field means the
        // next onStart has nothing to remove.
        scrollListener?.let {
            binding.swipeContainer.recyclerView.removeOnScrollListener(it)
        }
        scrollListener = null
        super.onDestroyView()
    }

    /**
     * The empty-state button shows or hides with the view model's shouldShowAddPolicyButton, and a
     * click opens the purchase screen. Both bindings are scoped to the view lifecycle.
     */
    fun CynoTroEmptyStateBinding.setupIssuePolicyButton(shouldShowAddPolicyButton: Flow<Boolean>) {
        with(LifecycleBinding(issuePolicyButton, viewLifecycleOwner)) {
            visibility(viewModel.shouldShowAddPolicyButton)
            onClick {
                viewModel.openPurchaseScreen()
            }
        }
    }

    override fun createBinding(savedInstanceState: Bundle?) = binding.apply {
        setupToolbar(appbar, title = getString(R.string.vzr_policy_list_title))
        // Retry resets the paging listener to 0 and then refreshes. Before the first onStart the
        // listener is null, so only the refresh runs.
        swipeContainer.onRetryClick = {
            scrollListener?.reset(0)
            viewModel.refresh()
        }
        // The container shows loading and empty states from the view model and uses the
        // empty-state layout as its empty view.
        swipeContainer.bind(
            lifecycleOwner = viewLifecycleOwner,
            loading = viewModel.isLoading,
            emptyState = viewModel.emptyState,
            customEmptyView = emptyState.root
        )
        // Returning true marks a click as handled. Policy items and the add button each go to
        // their own view-model call, and any other item returns false.
        swipeContainer.recyclerView.setupRecyclerView()
            .addFlowAdapter(0, viewModel.items, viewLifecycleOwner).onClickListener = { _, _, item, _ ->
                when(item) {
                    is CynoTroItem -> {
                        viewModel.onPolicyClick(item)
                        true
                    }
                    is AddVzrButtonItem -> {
                        viewModel.onBeneficiaryItemClick(item)
                        true
                    }
                    else -> false
                }
            }
        // One skeleton item is drawn as rounded rects, inset with the default insets and anchored
        // to the empty-state view.
        swipeContainer.recyclerView.applySkeleton(
            R.layout.item_vzr_policy_skeleton,
            1,
            anchorView = emptyState.root,
            itemRectTransform = {
                it.applyDefaultInsets()
            },
            onDraw = { canvas, rect ->
                canvas.drawRoundedRect(rect, requireContext())
            }
        )
        emptyState.run {
            // кнопка добавления полиса
            setupIssuePolicyButton(viewModel.shouldShowAddPolicyButton)
            // tags
            icon.setViewTestTag(CommonUiIdentifier.Image)
            // Test tags let UI tests find the empty state's icon, title and submit button.
            title.setViewTestTag(CommonUiIdentifier.TextTitle)
            issuePolicyButton.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
        }
    }

    override fun onBundle(args: Bundle?) {
        // The delivered bundle is ignored, and any bundle, even null, causes a reload.
        viewModel.reload()
    }
}
