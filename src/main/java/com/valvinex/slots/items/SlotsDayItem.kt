/*
 * Renders one day of the slot calendar into an inflated SlotDayBinding: a short lowercase weekday
 * name, the day number, and a small label. The label shows the today string, or on the first of a
 * month that month's short name. bindView copies the activated, selected and enabled flags from
 * SlotsDayData onto the background and both main texts, so their state-based styling stays in
 * step. createBinding inflates the layout without attaching it to the parent.
 */
package com.valvinex.slots.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvinex.base.extensions.formatMonthShort
import com.valvinex.base.extensions.isToday
import com.valvinex.slots.screens.slots.items.UiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.R
import res.StringIds
import databinding.SlotDayBinding
import adapter.BindingItem
import java.time.format.TextStyle
import java.util.Locale

class SlotsDayItem(
    override val data: SlotsDayData
) : BindingItem<SlotDayBinding>() {

    override val type: Int = R.layout.slot_day
    /**
     * The layout id plus the date's hash. The id depends only on the date, so a day keeps its
     * identity when its flags change.
     */
    override var identifier: Long = type + data.date.hashCode().toLong()

    override fun bindView(binding: SlotDayBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.textWeek.text =
            data.date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()).lowercase()
        binding.textDay.text = String.format("%d", data.date.dayOfMonth)
        binding.background.apply {
            isActivated = data.isActivated
            isSelected = data.isSelected
            isEnabled = data.isEnabled
        }
        binding.textWeek.apply {
            isActivated = data.isActivated
            isSelected = data.isSelected
            isEnabled = data.isEnabled
            setViewTestTag(UiIdentifier.TextWeek)
        }
        binding.textDay.apply {
            isActivated = data.isActivated
            isSelected = data.isSelected
            isEnabled = data.isEnabled
            setViewTestTag(UiIdentifier.TextDay)
        }
        binding.textToday.apply {
            val isToday = data.date.isToday()
            val isStartOfMonth = data.date.dayOfMonth == ACTIVE_DAY_VALUE_AFTER_PREV_MONTH
            // INVISIBLE rather than GONE keeps the label's space reserved, so the row's layout
            // does not shift from day to day.
            val visibility = if (isToday || isStartOfMonth) View.VISIBLE else View.INVISIBLE
            this.visibility = visibility
            // Today takes priority. If the first of a month is today, the label reads the today
            // string and not the month name.
            text = when {
                isToday -> context.getString(StringIds.today)
                isStartOfMonth -> data.date.formatMonthShort().lowercase()
                else -> null
            }
            setViewTestTag(UiIdentifier.TextToday)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): SlotDayBinding =
        SlotDayBinding.inflate(inflater, parent, false)

    companion object {
        // Day of month 1 is where the month label appears.
        private const val ACTIVE_DAY_VALUE_AFTER_PREV_MONTH = 1
    }
}
