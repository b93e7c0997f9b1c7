/*
 * Shows the debt payment screen: a toolbar, a list of visits fed by the view model's visits flow,
 * and a pay button whose text follows the view model's priceText. Taps on visit items and on the
 * pay button go to the view model shared across the debt graph, which also supplies the
 * screen-shown analytics event. All wiring happens in createBinding and is tied to
 * viewLifecycleOwner rather than to the fragment itself.
 */
package com.valvinex.visits.screens.debt

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.valvinex.analytics.EventProvider
import com.valvinex.android.visits.R
import com.valvinex.android.visits.databinding.FragmentVisitsDebtBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindInputText
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.sharedGraphViewModel
import com.valvinex.components.viewBindingProperty
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.addFlowAdapters
import com.valvinex.utils.extensions.setupRecyclerView
import visithistory.VisitHistoryItem
import org.koin.core.parameter.parametersOf

class VisitsDebtFragment : BaseFragment(R.layout.fragment_visits_debt), EventProvider {

    private val args by navArgs<VisitsDebtFragmentArgs>()

    // View model shared by the screens of the debt navigation graph
    // Scoped to the debt_graph back stack entry, so every screen in that graph shares one
    // instance. handlerId only applies when the instance is first created.
    private val viewModel: VisitsDebtViewModel by sharedGraphViewModel(R.id.debt_graph) {
        parametersOf(args.handlerId)
    }

    val binding by viewBindingProperty(FragmentVisitsDebtBinding::bind)

    private fun setupRecyclerView(view: RecyclerView) {
        val fastAdapter = view.setupRecyclerView()
        fastAdapter.addFlowAdapters(viewLifecycleOwner, viewModel.visits)
            .onClickListener = { _, _, item, _ ->
                if (item is VisitHistoryItem) {
                    viewModel.onVisitClick(item.data)
                    true
                } else {
                    false
                }
            }
    }

    override fun createBinding(savedInstanceState: Bundle?): FragmentVisitsDebtBinding {
        // apply hands back the same binding property after wiring, so createBinding returns the
        // already bound views.
        return binding.apply {
            setupToolbar(
                appBarLayout,
                title = getString(R.string.ui_debt_payment_title)
            )
            setupRecyclerView(recyclerView)
            // Both the price text binding and the click handler are scoped to the view lifecycle
            // through LifecycleBinding.
            LifecycleBinding(pay, viewLifecycleOwner).apply {
                bindInputText(viewModel.priceText)
                onClick {
                    viewModel.onPayButtonClicked()
                }
            }
            // Lets UI tests locate the pay button by the shared submit-button tag.
            pay.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
        }
    }

    /**
     * The view model supplies the event, since no fixed event is set.
     */
    override suspend fun fetchEvent() = viewModel.getScreenShownEvent()
}
