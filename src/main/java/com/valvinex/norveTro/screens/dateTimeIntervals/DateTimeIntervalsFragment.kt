/*
 * Shows a horizontal list of days and a two-column grid of time intervals, and passes taps and
 * selections to the view model. Day taps go through onSlotItemClick to onDaySelected, while grid
 * selection changes reach onTimeSelected through the select extension's listener. View model flows
 * are collected while resumed: selected slots and submit events replace the grid selection, and
 * hasSelection switches between the next and skip buttons. createBinding assigns selectExtension,
 * so the listener and collectors depend on that setup having run.
 */
package com.valvinex.norveTro.screens.dateTimeIntervals

import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvinex.R
import com.valvinex.android.norveTro.databinding.FragmentDateTimeIntervalsBinding
import com.valvinex.base.extensions.dpToPxInt
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingProperty
import com.valvinex.slots.items.SlotsDayItem
import com.valvinex.utils.extensions.addFlowAdapters
import com.valvinex.utils.extensions.collectWhenResumed
import com.valvinex.utils.extensions.setupRecyclerView
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.ISelectionListener
import com.mikepenz.fastadapter.select.SelectExtension
import com.mikepenz.fastadapter.select.getSelectExtension
import app.home.items.SecondaryButtonItem
import adapter.BindingItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class DateTimeIntervalsFragment : BaseFragment(
    R.layout.fragment_date_time_intervals,
    R.id.make_visit_graph,
    named("make_visit")
), ISelectionListener<BindingItem<*>> {

    companion object

    private val viewModel: DateTimeIntervalsViewModel by viewModel()

    val binding: FragmentDateTimeIntervalsBinding by viewBindingProperty(FragmentDateTimeIntervalsBinding::bind)

    /**
     * Assigned once in createBinding; handleItemSelected and the flow collectors read it, so
     * reading it before setup throws UninitializedPropertyAccessException.
     */
    private lateinit var selectExtension: SelectExtension<BindingItem<*>>

    /**
     * Calls navigateBack on the view model each time this check runs, then returns the base class
     * result unchanged.
     */
    override fun isScopeShownDirectly(): Boolean {
        viewModel.navigateBack()
        return super.isScopeShownDirectly()
    }

    private fun onToolbarMenuClick(item: MenuItem) {
        viewModel.close()
    }

    private fun onClearIntervalsClick(view: View) {
        viewModel.clearSelectedDates()
    }

    private fun onNextClick(view: View) {
        proceedToNext()
    }

    /**
     * Skip and next both submit through proceedToNext; they differ only in when they are shown,
     * which hasSelection decides.
     */
    private fun onSkipClick(view: View) {
        proceedToNext()
    }

    private fun onSlotItemClick(
        view: View?,
        adapter: IAdapter<BindingItem<*>>,
        item: BindingItem<*>,
        position: Int
    ): Boolean {
        // Only day items are handled and reported as consumed with true; any other item returns
        // false and is left to the adapter.
        return if (item is SlotsDayItem) {
            viewModel.onDaySelected(item.data)
            true
        } else {
            false
        }
    }

    private fun proceedToNext() {
        viewModel.onSubmitButtonClicked()
    }

    // Выбор меняется без уведомления слушателя, чтобы не вызвать обратный вызов во ViewModel
    private fun setSelectedPositions(ext: SelectExtension<BindingItem<*>>, positions: Set<Int>) {
        ext.selectionListener = null
        // Clearing first drops positions missing from the new set: with {1, 3} selected, applying
        // {2} leaves only 2.
        ext.deselect()
        ext.select(positions)
        // Re-attaching this fragment lets later user taps reach onSelectionChanged again.
        ext.selectionListener = this
    }

    override fun onSelectionChanged(item: BindingItem<*>, selected: Boolean) {
        handleItemSelected(item, selected)
    }

    fun handleItemSelected(item: BindingItem<*>, selected: Boolean) {
        // Only SecondaryButtonItem changes reach the view model, on both select and deselect,
        // together with the whole current selection set.
        if (item is SecondaryButtonItem) {
            viewModel.onTimeSelected(item.itemData, selectExtension.selections)
        }
    }

    override fun createBinding(savedInstanceState: Bundle?): FragmentDateTimeIntervalsBinding {
        with(binding) {
            // Настройка toolbar
            setupToolbar(
                appBarLayout,
                R.menu.menu_close,
                getString(R.string.date_time_intervals_title),
                onMenuItemClick = mapOf(
                    R.id.action_close to ::onToolbarMenuClick
                )
            )

            // Настройка списка дат
            listView.setupRecyclerView(
                LinearLayoutManager(listView.context, RecyclerView.HORIZONTAL, false)
            ).addFlowAdapters(viewLifecycleOwner, viewModel.days)
                .onClickListener = ::onSlotItemClick

            // Настройка списка интервалов времени
            val manager = GridLayoutManager(secondaryList.context, 2)
            // Together with the decoration, this treats position 0 as a full-width header and
            // later positions as two-column cells.
            manager.spanSizeLookup = HeaderSpanSizeLookup()

            secondaryList.setupRecyclerView(manager).run {
                // The slot list is set once here, unlike the day list, which is fed from a flow by
                // addFlowAdapters.
                addAdapter(0, ItemAdapter<BindingItem<*>>().also { itemAdpt ->
                    itemAdpt.setNewList(viewModel.slots)
                })
                secondaryList.addItemDecoration(TwoColumnSpacingDecoration())
                // multiSelect keeps several intervals selected at once, and isSelectable must be
                // true for taps to toggle selection.
                getSelectExtension().apply {
                    isSelectable = true
                    multiSelect = true
                    selectionListener = this@DateTimeIntervalsFragment
                }
            }.also { selectedIntervalExt ->
                selectExtension = selectedIntervalExt
            }

            // Обработчики кликов
            LifecycleBinding(clearIntervalsText, viewLifecycleOwner).onClick(::onClearIntervalsClick)
            LifecycleBinding(nextButton, viewLifecycleOwner).onClick(::onNextClick)
            LifecycleBinding(skipButton, viewLifecycleOwner).onClick(::onSkipClick)

            // Синхронизация выбранных интервалов
            viewModel.selectedDaySlots
                .collectWhenResumed(viewLifecycleOwner) {
                    // Emitted sets are adapter positions in the grid, where position 0 is the
                    // header.
                    setSelectedPositions(selectExtension, it)
                }

            viewModel.submitEvents
                .collectWhenResumed(viewLifecycleOwner) {
                    // Submit events replace the grid selection the same way as selected day slots.
                    setSelectedPositions(selectExtension, it)
                }

            // Управление видимостью кнопок
            viewModel.hasSelection
                .collectWhenResumed(viewLifecycleOwner) { hasSelection ->
                    nextButton.isVisible = hasSelection
                    // Exactly one of next and skip is visible at any time.
                    skipButton.isVisible = !hasSelection
                }

            // Returns the same binding that with received, after all listeners and collectors are
            // attached.
            return this
        }
    }

    // Первая позиция — заголовок без отступов, остальные ячейки разнесены по двум колонкам
    private class TwoColumnSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            val pos = parent.getChildAdapterPosition(view)
            if (pos == 0) return
            outRect.top = 12.dpToPxInt()
            // Cells are counted after the header: pos 1 gives 0, a left-column cell with a 4dp
            // right gap; pos 2 gives 1, a right-column cell with a 4dp left gap. The two gaps add
            // up to 8dp between the columns.
            when ((pos - 1) % 2) {
                0 -> outRect.right = 4.dpToPxInt()
                1 -> outRect.left = 4.dpToPxInt()
            }
        }
    }

    // Заголовок занимает обе колонки сетки
    private class HeaderSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // The header's span of 2 equals the grid's span count, so it fills a whole row.
            return if (position == 0) 2 else 1
        }
    }

}
