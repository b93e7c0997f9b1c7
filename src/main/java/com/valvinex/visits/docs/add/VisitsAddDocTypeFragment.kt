/*
 * Lists document types from the types screen's typeItems flow and sends the tapped type back
 * through selectDocType. The state view shows that screen's error state and calls onTypesRetry
 * when retry is tapped.
 */
package com.valvinex.visits.docs.add

import android.os.Bundle
import android.view.View
import com.valvinex.android.visits.R
import com.valvinex.android.visits.databinding.FragmentVisitsAddDocTypeBinding
import com.valvinex.components.viewBindingProperty
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.addFlowAdapter
import com.valvinex.utils.extensions.setupRecyclerView
import com.valvinex.visits.docs.add.base.VisitsAddDocBaseFragment
import com.mikepenz.fastadapter.IAdapter
import adapter.BindingItem
import kotlinx.coroutines.flow.flowOf
import doctypes.DocTypeItem

internal class VisitsAddDocTypeFragment : VisitsAddDocBaseFragment(R.layout.fragment_visits_add_doc_type) {

    val binding by viewBindingProperty(FragmentVisitsAddDocTypeBinding::bind)

    override fun createBinding(savedInstanceState: Bundle?) = binding.apply {
        list.setHasFixedSize(true)
        // Adapter updates follow the view lifecycle, not the fragment's.
        list.setupRecyclerView()
            .addFlowAdapter(0, flowViewModel.typesScreen.typeItems, viewLifecycleOwner)
            .onClickListener = ::selectDocType
        stateView.onRetryClick = flowViewModel.typesScreen::onTypesRetry
        stateView.bind(
            viewLifecycleOwner,
            flowOf(false),
            error = flowViewModel.typesScreen.errorState
        )

        heading.setViewTestTag(CommonUiIdentifier.TextTitle)
        list.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
    }

    private fun selectDocType(v: View?, adapter: IAdapter<BindingItem<*>>, item: BindingItem<*>, p: Int): Boolean {
        // Only a DocTypeItem carries a type to select; any other item is ignored.
        if (item is DocTypeItem) {
            flowViewModel.typesScreen.onTypeSelected(item.data)
        }
        // The click counts as handled even when no type was selected.
        return true
    }
}
