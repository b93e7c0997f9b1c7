/*
 * Shows a paged list of visits that the document can be linked to. createBinding wires the
 * RecyclerView to flowViewModel.visitsScreen.visitItems and forwards taps on visit rows to
 * onVisitClick. It sends the skip button to onVisitsButtonSkipClick and ties the root's visibility
 * to visitsScreen.isVisible. A PagingListener created on the first onResume drives paging; it is
 * re-registered on every resume and removed in onDestroyView, so the current view's recycler holds
 * it at most once.
 */
package com.valvinex.visits.docs.add

import android.os.Bundle
import android.view.View
import com.valvinex.android.visits.R
import com.valvinex.android.visits.databinding.FragmentVisitsAddDocLinkBinding
import com.valvinex.components.extensions.LifecycleBinding as ViewLifecycleBinding
import com.valvinex.components.extensions.visibility
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingProperty
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.addFlowAdapter
import com.valvinex.utils.extensions.setupRecyclerView
import com.valvinex.visits.docs.add.base.VisitsAddDocBaseFragment
import com.valvinex.visits.screens.visits.docs.UiIdentifier
import paging.PagingListener
import visithistory.VisitHistoryItem

/**
 * Экран выбора приема для привязки документа к приему.
 */
internal class VisitsAddDocLinkVisitFragment :
    VisitsAddDocBaseFragment(R.layout.fragment_visits_add_doc_link) {

    private val bindingProperty = viewBindingProperty(FragmentVisitsAddDocLinkBinding::bind)
    private val binding: FragmentVisitsAddDocLinkBinding by bindingProperty

    /**
     * Kept across view recreation; onResume attaches it to whichever recycler the current view
     * has.
     */
    private var recyclerScrollListener: PagingListener? = null

    override fun onDestroyView() {
        // Detaches the listener before the view is destroyed, since the field outlives the
        // recycler it was added to.
        recyclerScrollListener?.let { binding.swipeRefresh.recyclerView.removeOnScrollListener(it) }
        super.onDestroyView()
    }

    override fun createBinding(savedInstanceState: Bundle?): FragmentVisitsAddDocLinkBinding {
        val binding = binding
        binding.swipeRefresh.recyclerView.apply {
            ViewLifecycleBinding(this, viewLifecycleOwner)
            setHasFixedSize(true)
            // Adapter index 0 is fed from visitItems under the view lifecycle; the click handler
            // ignores rows that are not VisitHistoryItem and returns true for every row.
            setupRecyclerView()
                .addFlowAdapter(0, flowViewModel.visitsScreen.visitItems, viewLifecycleOwner)
                .onClickListener = { _, _, item, position ->
                    if (item is VisitHistoryItem) {
                        flowViewModel.visitsScreen.onVisitClick(item.data, position)
                    }
                    true
                }
        }
        // Pull-to-refresh is switched off; the swipe layout only hosts the list.
        binding.swipeRefresh.isEnabled = false
        ViewLifecycleBinding(binding.buttonSkip, viewLifecycleOwner).apply {
            onClick { onSkipClick(it) }
        }
        ViewLifecycleBinding(binding.root, viewLifecycleOwner)
            .visibility(flowViewModel.visitsScreen.isVisible)

        binding.buttonSkip.setViewTestTag(UiIdentifier.ButtonNotLink)
        binding.heading.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.text.setViewTestTag(CommonUiIdentifier.TextSubtitle)

        return binding
    }

    private fun onSkipClick(view: View) = flowViewModel.visitsScreen.onVisitsButtonSkipClick()

    override fun onResume() {
        super.onResume()
        if (recyclerScrollListener == null) {
            recyclerScrollListener = object : PagingListener() {
                // currentPage is ignored; onLoadMore is called without any page number.
                override fun onLoadMore(currentPage: Int) = flowViewModel.visitsScreen.onLoadMore()
            }
        }
        recyclerScrollListener?.let {
            // Removing first makes repeated onResume calls harmless: without it, each resume would
            // add another copy, and one scroll would ask for more pages several times.
            binding.swipeRefresh.recyclerView.removeOnScrollListener(it)
            binding.swipeRefresh.recyclerView.addOnScrollListener(it)
        }
    }
}
