/*
 * Shows the SellaNo list screen: a toolbar with an about action, a list container tied to the view
 * model's progress, placeholder and error flows, and a recycler view fed by the actualLetters and
 * archivedLetters flows. createBinding wires the toolbar, the container callbacks and the adapter.
 * onStart attaches a paging scroll listener at most once per view, and onDestroyView detaches and
 * clears it so the next view gets its own. Clicks on CalreBexItem entries go to the view model,
 * and retry reloads the list and resets paging.
 */
package com.valvinex.sellaNo.screens

import android.graphics.Canvas
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvinex.android.sellaNo.R
import com.valvinex.android.sellaNo.databinding.FragmentSellaNoListBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.ViewBindingFactory
import kotlinx.coroutines.flow.map
import paging.PagingListener
import paging.reset
import sellano.CalreBexItem
import com.valvinex.utils.extensions.applyDefaultInsets
import com.valvinex.utils.extensions.applySkeleton
import com.valvinex.utils.extensions.drawRoundedRect
import com.valvinex.utils.extensions.setupRecyclerView
import com.valvinex.utils.extensions.addFlowAdapters
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SellaNoListFragment :
    BaseFragment(R.layout.fragment_guarantee_letters_list) {

    /**
     * View model resolved through Koin and scoped to this fragment.
     */
    private val viewModel: SellaNoViewModel by viewModel()
    val binding: FragmentSellaNoListBinding by ViewBindingFactory.viewBindingProperty(
        FragmentSellaNoListBinding::bind
    )

    /**
     * Set in onStart and cleared in onDestroyView; null means no listener is attached to the
     * current view's list.
     */
    private var scrollListener: PagingListener? = null

    override fun createBinding(savedInstanceState: Bundle?): FragmentSellaNoListBinding {
        setupToolbar(
            binding.appBarLayout,
            R.menu.menu_guarantee_letters,
            getString(R.string.guarantee_letters_title),
            onMenuItemClick = mapOf(R.id.action_about to { _ -> showAboutDialog() })
        )

        binding.listContainer.apply {
            onAboutClick = { showAboutDialog() }
            // Reloads the list and, if a paging listener is attached, calls reset(0) on it so
            // paging restarts along with the reload.
            onRetryClick = {
                viewModel.getSellaNo()
                scrollListener?.reset(0)
            }
        }

        binding.listContainer.bind(
            viewLifecycleOwner,
            viewModel.progressState,
            viewModel.isPlaceholderVisible,
            viewModel.errorState.map { it?.exception ?: it?.let { error -> Exception(error.message) } }
        )

        setupAdapter(binding.listContainer.recyclerView)
        return binding
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so this guard keeps a single listener
        // per view instead of stacking another each time.
        if (scrollListener != null) return
        // Requests the next page once the list is scrolled to its end
        scrollListener = object : PagingListener() {
            override fun onLoadMore(page: Int) = viewModel.getNextSellaNo()
        }
        binding.listContainer.recyclerView.addOnScrollListener(scrollListener!!)
    }

    override fun onDestroyView() {
        // Binding is still usable here because super runs afterwards; clearing the field lets
        // onStart attach a new listener to the next view's list.
        scrollListener?.let {
            binding.listContainer.recyclerView.removeOnScrollListener(it)
            scrollListener = null
        }
        super.onDestroyView()
    }

    private fun setupAdapter(recyclerView: RecyclerView) {
        val adapter = recyclerView.setupRecyclerView()
        // Both flows are collected against the view lifecycle, and the returned object's click
        // listener routes item clicks to handleItemClick.
        adapter.addFlowAdapters(
            viewLifecycleOwner,
            viewModel.actualLetters,
            viewModel.archivedLetters
        ).onClickListener = ::handleItemClick
        // Draws skeleton rows from the skeleton layout, anchored to the container's state view,
        // with default insets applied to each row rect and painted by drawDecoration.
        recyclerView.applySkeleton(
            R.layout.item_guarantee_letter_skeleton,
            anchorView = binding.listContainer.state,
            itemRectTransform = { it.applyDefaultInsets() },
            onDraw = ::drawDecoration
        )
    }

    /**
     * Returns true only for CalreBexItem, marking the click as handled. Any other item
     * returns false and stays unhandled.
     */
    private fun handleItemClick(v: View?, adapter: IAdapter<*>, item: IItem<*>, pos: Int): Boolean {
        when (item) {
            is CalreBexItem -> viewModel.onItemClick(item.data.letter)
            else -> return false
        }
        return true
    }

    private fun drawDecoration(canvas: Canvas, rect: RectF) {
        // requireContext throws if the fragment is detached, so drawing must only happen while
        // attached.
        canvas.drawRoundedRect(rect, requireContext())
    }

    private fun showAboutDialog() {
        // Shared by the toolbar menu action and the container's about click.
        router.infoDialog(
            getString(R.string.guarantee_letters_about_title),
            getString(R.string.guarantee_letters_about_message)
        )
    }
}
