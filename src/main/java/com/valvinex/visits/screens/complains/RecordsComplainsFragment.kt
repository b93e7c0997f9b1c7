/*
 * Lists the complaint items from the shared VisitDetailsViewModel in a multi-select list and sends
 * the data of the selected ServiceItem entries through reportMistakes. createBinding sets up the
 * toolbar, wires the flow adapter and its select extension, and keeps the extension in a field
 * that the click handler reads later. The submit button is enabled only while at least one item is
 * selected. A listener works this out again on every selection change.
 */
package com.valvinex.visits.screens.complains

import android.os.Bundle
import android.view.View
import databinding.FragmentRecordsComplainsBinding
import app.visits.items.ServiceItem
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingProperty
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.addFlowAdapter
import com.valvinex.utils.extensions.setupRecyclerView
import com.valvinex.visits.screens.details.VisitDetailsViewModel
import com.mikepenz.fastadapter.ISelectionListener
import com.mikepenz.fastadapter.select.SelectExtension
import com.mikepenz.fastadapter.select.getSelectExtension
import adapter.BindingItem
import com.valvinex.components.extensions.sharedGraphViewModel
import visits.R

class RecordsComplainsFragment : BaseFragment(R.layout.fragment_records_complains) {

    val binding: FragmentRecordsComplainsBinding by viewBindingProperty(FragmentRecordsComplainsBinding::bind)
    private val viewModel: VisitDetailsViewModel by sharedGraphViewModel(
        R.id.visit_details_graph
    )
    /**
     * Assigned in createBinding and read by submitSelectedComplains, so clicks must not arrive
     * before the binding is created.
     */
    private lateinit var selectionExtension: SelectExtension<BindingItem<*>>

    override fun createBinding(savedInstanceState: Bundle?): FragmentRecordsComplainsBinding {
        setupToolbar(binding.appBarLayout, title = getString(R.string.records_complains_title))
        val adapter = binding.recyclerView.setupRecyclerView()
        val selection = adapter
            .addFlowAdapter(0, viewModel.complaintsFlow, viewLifecycleOwner)
            .getSelectExtension()
        // enable the extension's selection options
        selection.isSelectable = true
        selection.multiSelect = true
        selection.selectWithItemUpdate = true
        selection.selectionListener = SelectionChangeListener(binding, selection)
        selectionExtension = selection

        val complainsBinding = LifecycleBinding(binding.complains, viewLifecycleOwner)
        // Sets the starting enabled state, because the listener fires only on later changes; with
        // nothing selected, the button starts disabled.
        binding.complains.isEnabled = selectionExtension.selections.isNotEmpty()
        complainsBinding.onClick(::submitSelectedComplains)
        binding.complains.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
        return binding
    }

    private fun submitSelectedComplains(view: View) {
        // Only ServiceItem entries are reported and other selected BindingItem types are dropped,
        // so a selection that has no service items sends an empty list.
        viewModel.reportMistakes(
            selectionExtension.selectedItems
                .filterIsInstance<ServiceItem>()
                .map { it.itemData }
        )
    }

    private class SelectionChangeListener(
        val binding: FragmentRecordsComplainsBinding,
        val selection: SelectExtension<BindingItem<*>>,
    ) : ISelectionListener<BindingItem<*>> {

        override fun onSelectionChanged(item: BindingItem<*>, selected: Boolean) {
            binding.complains.isEnabled = selection.selections.isNotEmpty()
        }
    }
}
