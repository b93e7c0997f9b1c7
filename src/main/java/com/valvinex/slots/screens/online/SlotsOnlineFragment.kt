/*
 * Shows a horizontal strip of days and a vertical list of doctors for the active day, both filled
 * from view-model flows through flow adapters. Clicking a day item sends its data to the view
 * model, and each item-range change in the days adapter checks whether the strip must scroll to
 * the selected day. A shared state view switches between empty, loading (with a Compose loader)
 * and content, driven by the view model's busy and loading flows. The bottom margin is held in a
 * state flow, so a caller may set it at any time and it is applied to the state view while the
 * view is resumed. The companion builds instances with an arguments bundle and routes adapter
 * callbacks back into the instance.
 */
package com.valvinex.slots.screens.online

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvinex.analytics.FlowType
import com.valvinex.R
import com.valvinex.android.slots.databinding.FragmentSlotsOnlineBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.viewBindingProperty
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.visibilityInvisible
import com.valvinex.slots.items.SlotsDayItem
import com.valvinex.uiComponents.extensions.collectOnStarted
import com.valvinex.utils.extensions.addFlowAdapter
import com.valvinex.utils.extensions.collectWhenResumed
import com.valvinex.utils.extensions.firstVisiblePosition
import com.valvinex.utils.extensions.lastVisiblePosition
import com.valvinex.utils.extensions.setupRecyclerView
import com.mikepenz.fastadapter.IAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import adapter.BindingItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import androidx.compose.runtime.Composable
import com.valvinex.uiComponents.compose.components.uikit.Loader
import com.valvinex.uiComponents.compose.theme.BdTheme

class SlotsOnlineFragment : BaseFragment(R.layout.fragment_slots_online) {

    companion object Factory {

        /**
         * Wraps the four values in an args object and stores them as the new instance's arguments
         * bundle.
         */
        fun create(handlerId: String,
                   isEnabled: Boolean,
                   appointmentId: String?,
                   flowType: FlowType?): SlotsOnlineFragment {
            return SlotsOnlineFragment().apply {
                setArgs(this, SlotsOnlineFragmentArgs(handlerId, isEnabled, appointmentId, flowType))
            }
        }

        /**
         * Maps the args fields to bundle keys. Assigning the bundle replaces any arguments already
         * set on the instance.
         */
        private fun setArgs(instance: SlotsOnlineFragment, args: SlotsOnlineFragmentArgs) {
            instance.arguments = bundleOf(
                "handlerId" to args.handlerId,
                "isClinicSlots" to args.isClinicSlots,
                "specialtyUuid" to args.specialtyUuid,
                "flowType" to args.flowType
            )
        }

        private fun scrollToSelectedDay(instance: SlotsOnlineFragment,
                                        daysList: RecyclerView,
                                        adapter: IAdapter<*>) {
            instance.scrollToSelected(daysList, adapter)
        }

        /**
         * Only SlotsDayItem clicks reach the view model, but true is returned for every item, so
         * the click counts as handled either way.
         */
        private fun onDayItemClick(instance: SlotsOnlineFragment,
                                   view: View?,
                                   adapter: IAdapter<BindingItem<*>>,
                                   item: BindingItem<*>,
                                   position: Int): Boolean {
            if (item is SlotsDayItem) instance.viewModel.onDateClick(item.data)
            return true
        }

        /**
         * Supplies the args object as the single parameter the view model definition receives.
         */
        private fun buildParams(instance: SlotsOnlineFragment): ParametersHolder = parametersOf(instance.args)
    }

    /**
     * Notifies the view model's back handling each time this check runs, then returns the base
     * result unchanged.
     */
    override fun isScopeShownDirectly(): Boolean {
        viewModel.onBackClick()
        return super.isScopeShownDirectly()
    }

    val binding by viewBindingProperty(FragmentSlotsOnlineBinding::bind)

    /**
     * The view model is built lazily from args, which create() puts in the fragment's arguments,
     * so an instance the system restores reads them back.
     */
    private val viewModel by viewModel<SlotsOnlineViewModel> { buildParams(this) }
    private val args by navArgs<SlotsOnlineFragmentArgs>()

    /**
     * Starts at 0, so the state view gets no extra bottom margin until setBottomMargin is called;
     * as a state flow it keeps only the latest value and skips repeats.
     */
    private val bottomMarginFlow = MutableStateFlow(0)


    /**
     * The days and doctors adapters, the spacer and the state view are all bound to the view
     * lifecycle here, so their collectors stop when the view is destroyed.
     */
    override fun createBinding(savedInstanceState: Bundle?): FragmentSlotsOnlineBinding {
        with(binding) {
            days.setupRecyclerView(
                LinearLayoutManager(days.context, LinearLayoutManager.HORIZONTAL, false)
            ).addFlowAdapter(position = 0, flowList = viewModel.dayStateFlow, viewLifecycleOwner)
                .apply {
                    // A range change usually means the selection moved, so the check runs against
                    // sub-adapter 0. If that adapter is absent, nothing happens.
                    registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                            this@apply.adapter(0)?.let {
                                scrollToSelectedDay(this@SlotsOnlineFragment, days, it)
                            }
                        }
                    })
                    onClickListener = { view, adapter, item, position ->
                        onDayItemClick(this@SlotsOnlineFragment, view, adapter, item, position)
                    }
                }

            // The spacer's visibility follows whether the active day has at least one doctor; null
            // and empty lists are treated alike.
            LifecycleBinding(daysDoctorSpace, viewLifecycleOwner).visibilityInvisible(
                viewModel.activeDayDoctorsFlow.map { !it.isNullOrEmpty() }
            )

            doctors.setupRecyclerView()
                .also {
                    // Doctors fill slot 0 and the disclaimer fills slot 1, so the disclaimer stays
                    // after the list. Null becomes an empty list, and identical lists are not
                    // resubmitted.
                    it.addFlowAdapter(
                        position = 0,
                        viewModel.activeDayDoctorsFlow.map { it.orEmpty() }.distinctUntilChanged(),
                        viewLifecycleOwner
                    ).addFlowAdapter(
                        position = 1,
                        viewModel.disclaimerFlow,
                        viewLifecycleOwner
                    )
                }

            // Changes within 50 ms collapse into one jump to the top, and it runs only while the
            // view is resumed.
            viewModel.activeDayDoctorsFlow.distinctUntilChanged().debounce(50)
                .collectWhenResumed(viewLifecycleOwner) { binding.doctors.scrollToPosition(0) }

            stubDoctorsBusy.setContent {
                DoctorsBusyComposable()
            }

            val fragmentState = LifecycleBinding(state, viewLifecycleOwner)
            state.run {
                onEmptyButtonClick = viewModel::moveToFirstAvailableDay
                onRetryClick = viewModel::onRetryClick
                // The empty-state subtitle takes each value of loadingFlow while the view is at
                // least started.
                viewModel.loadingFlow.collectOnStarted(fragmentState.lifecycleOwner) {
                    emptySubtitle = it
                }

                // The Compose loader replaces the default loading view, and doctorsBusyFlow
                // decides when the empty state shows.
                bind(
                    lifecycleOwner = viewLifecycleOwner,
                    emptyState = viewModel.doctorsBusyFlow,
                    loading = viewModel.isLoadingFlow,
                    customLoadingView = stubDoctorsBusy
                )
            }
        }
        return binding
    }

    /**
     * Safe to call before the view exists, because the value waits in the flow until the collector
     * in onViewCreated applies it.
     */
    fun setBottomMargin(margin: Int) {
        bottomMarginFlow.value = margin
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reassigning layoutParams, not only mutating them, makes the state view request a new
        // layout with the new margin.
        bottomMarginFlow.collectWhenResumed(viewLifecycleOwner) {
            with(binding.state) {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = it
                }
            }
        }
    }

    // Scrolls the days list only when the selected day lies outside the visible range.
    private fun scrollToSelected(daysList: RecyclerView, adapter: IAdapter<*>) {
        // indexOfFirst gives -1 when no day is selected, which equals NO_POSITION, so the check
        // below then does nothing.
        val selectedDay = adapter
            .adapterItems
            .indexOfFirst { it is SlotsDayItem && it.data.isSelected }

        if (selectedDay != RecyclerView.NO_POSITION) {
            val lastVisible = daysList.lastVisiblePosition
            val firstVisible = daysList.firstVisiblePosition

            // A missing visible position skips its side of the test. With days 3 to 7 visible, a
            // selected index of 9 scrolls and 5 does not.
            if (
                (lastVisible != null && selectedDay > lastVisible)
                || (firstVisible != null && selectedDay < firstVisible)
            ) daysList.smoothScrollToPosition(selectedDay)
        }
    }
}

// The loader shown while the doctors of the day load.
@Composable
private fun DoctorsBusyComposable() = BdTheme { Loader() }
