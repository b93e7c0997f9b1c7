/*
 * Shows a bottom-sheet date picker with three wheels for day, month and year, and keeps every
 * selectable combination within the minimum and maximum dates from its arguments. The month and
 * year wheels hold indexes into availableMonths and availableYears, while the day wheel holds the
 * day number itself, so each list must be rebuilt together with its wheel's range. Changing any
 * wheel rebuilds the other two through isValidDate. Save turns the three values into a LocalDate,
 * hands it to the parent fragment when that fragment implements OnDateSelectedListener, and closes
 * the sheet.
 */
package com.valvinex.components.dialogs

import databinding.DatePickerBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.navArgs
import kotlinx.datetime.LocalDate
import com.valvinex.base.extensions.isLeapYear
import com.valvinex.base.extensions.today
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.LocalDateParcelable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale

class DatePickerDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DatePickerBinding
    private var listener: OnDateSelectedListener? = null

    private lateinit var minDate: LocalDate
    private lateinit var maxDate: LocalDate

    /**
     * Index i of the month wheel means availableMonths[i]; the list is replaced on each month
     * rebuild, so the old index must be read before the list changes.
     */
    private lateinit var availableMonths: List<Month>
    /**
     * Index i of the year wheel means availableYears[i]; it follows the same rebuild rule as
     * availableMonths.
     */
    private lateinit var availableYears: List<Int>

    private val args: DatePickerDialogArgs by navArgs()

    /**
     * Starts at the fixed default minimum year, not at minDate; years before minDate are dropped
     * later by isValidDate.
     */
    private val yearRange: IntRange
        get() = DEFAULT_MIN_DATE.year..maxDate.year

    /**
     * Returns false for combinations that are not real dates, such as February 30, because the
     * LocalDate constructor throws and runCatching turns that into null; otherwise it checks the
     * inclusive minDate..maxDate bounds.
     */
    private fun isValidDate(year: Int, month: Month, dayOfMonth: Int): Boolean {
        val date = runCatching { LocalDate(year, month, dayOfMonth) }.getOrNull() ?: return false
        return date <= maxDate && date >= minDate
    }

    /**
     * Each handler rebuilds only the two wheels that did not move, reading the moved wheel's new
     * value.
     */
    private fun onDayChanged(binding: DatePickerBinding) {
        updateMonthPicker(binding)
        updateYearPicker(binding)
    }

    private fun onMonthChanged(binding: DatePickerBinding) {
        updateYearPicker(binding)
        updateDayPicker(binding)
    }

    private fun onYearChanged(binding: DatePickerBinding) {
        updateMonthPicker(binding)
        updateDayPicker(binding)
    }

    /**
     * Reads the month and year through the index lists, so those lists must match the wheels'
     * current ranges; with no listener the sheet only closes.
     */
    private fun onSaveClicked(binding: DatePickerBinding, @Suppress("UNUSED_PARAMETER") it: View) {
        listener?.onDateSet(
            LocalDate(
                availableYears[binding.yearPicker.value],
                availableMonths[binding.monthPicker.value],
                binding.dayPicker.value
            )
        )
        dismiss()
    }

    /**
     * Keeps the days that exist in the chosen month and year and lie within the bounds, e.g.
     * February of a leap year gives 1..29; NumberPicker pulls its current value into the new
     * range, so a selected 31 becomes the last valid day.
     */
    private fun updateDayPicker(binding: DatePickerBinding) {
        val days = (1..31).filter {
            isValidDate(availableYears[binding.yearPicker.value], availableMonths[binding.monthPicker.value], it)
        }
        binding.dayPicker.minValue = days.first()
        binding.dayPicker.maxValue = days.last()
    }

    private fun updateMonthPicker(binding: DatePickerBinding) {
        // Remember the month by value, since its index can move once the list is filtered.
        val selected = availableMonths[binding.monthPicker.value]
        // The day stays fixed here, so a day of 31 leaves only the months that have 31 days.
        availableMonths = Month.entries.filter {
            isValidDate(availableYears[binding.yearPicker.value], it, binding.dayPicker.value)
        }
        // Clearing the labels first lets maxValue change without the old label array having to
        // cover the new range.
        binding.monthPicker.displayedValues = null
        binding.monthPicker.maxValue = availableMonths.lastIndex
        binding.monthPicker.displayedValues =
            availableMonths.map { it.getDisplayName(TextStyle.SHORT, Locale.getDefault()) }.toTypedArray()
        // Keeps the previous month when it is still offered, otherwise falls back to the latest
        // available one.
        binding.monthPicker.value = availableMonths.indexOf(selected).takeIf { it != -1 } ?: availableMonths.lastIndex
    }

    private fun updateYearPicker(binding: DatePickerBinding) {
        val selected = availableYears[binding.yearPicker.value]
        // With the day and month fixed, February 29 limits the list to the leap years inside
        // yearRange.
        availableYears = yearRange.filter {
            isValidDate(it, availableMonths[binding.monthPicker.value], binding.dayPicker.value)
        }
        binding.yearPicker.displayedValues = null
        binding.yearPicker.maxValue = availableYears.lastIndex
        binding.yearPicker.displayedValues = availableYears.map { it.toString() }.toTypedArray()
        binding.yearPicker.value = availableYears.indexOf(selected).takeIf { it != -1 } ?: availableYears.lastIndex
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DatePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener = parentFragment as? OnDateSelectedListener

        binding.titleView.text = args.title

        // Missing arguments fall back to the companion defaults, with today as the upper bound.
        val date = args.value?.value ?: DEFAULT_SELECTED_DATE
        minDate = args.minValue?.value ?: DEFAULT_MIN_DATE
        maxDate = args.maxValue?.value ?: LocalDate.today()

        // Start from the full lists so the indexes below can be looked up before any filtering.
        availableMonths = Month.entries
        availableYears = yearRange.toList()

        // These ranges are provisional, just wide enough to hold the starting date; the update
        // calls that follow widen them to every valid choice.
        binding.dayPicker.run {
            minValue = 1
            maxValue = date.dayOfMonth
            value = date.dayOfMonth
        }
        binding.monthPicker.run {
            minValue = 0
            maxValue = availableMonths.indexOf(date.month)
            value = availableMonths.indexOf(date.month)
        }
        binding.yearPicker.run {
            minValue = 0
            maxValue = availableYears.indexOf(date.year)
            value = availableYears.indexOf(date.year)
            wrapSelectorWheel = false
        }

        // Days are rebuilt first because they read the month and year through the still unfiltered
        // lists; months and years are then narrowed around the chosen day.
        updateDayPicker(binding)
        updateMonthPicker(binding)
        updateYearPicker(binding)

        binding.dayPicker.setOnValueChangedListener { _, _, _ -> onDayChanged(binding) }
        binding.monthPicker.setOnValueChangedListener { _, _, _ -> onMonthChanged(binding) }
        binding.yearPicker.setOnValueChangedListener { _, _, _ -> onYearChanged(binding) }

        LifecycleBinding(binding.saveButton, viewLifecycleOwner).onClick {
            onSaveClicked(
                binding,
                it
            )
        }

        binding.titleView.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.dayPicker.setViewTestTag(CommonUiIdentifier.PickerDay)
        binding.monthPicker.setViewTestTag(CommonUiIdentifier.PickerMonth)
        binding.yearPicker.setViewTestTag(CommonUiIdentifier.PickerYear)
        binding.saveButton.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
    }

    companion object {

        /**
         * Used as the fragment tag in show.
         */
        private val TAG = DatePickerDialog::class.simpleName

        private val DEFAULT_MIN_DATE = LocalDate(1900, Month.JANUARY, 1)

        // January 1st of the latest leap year at least 40 years ago
        private val DEFAULT_SELECTED_DATE = LocalDate(
            (DEFAULT_MIN_DATE.year..LocalDate.today().year - 40).reversed().first {
                it.isLeapYear()
            },
            Month.JANUARY,
            1
        )

        /**
         * Wraps each optional date in LocalDateParcelable and leaves nulls as null, so
         * onViewCreated applies its defaults, then shows the sheet under TAG.
         */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            value: LocalDate? = null,
            minValue: LocalDate? = null,
            maxValue: LocalDate? = null
        ) {
            DatePickerDialog()
                .also {
                    it.arguments = (
                        DatePickerDialogArgs(
                            title,
                            value?.let(::LocalDateParcelable),
                            minValue?.let(::LocalDateParcelable),
                            maxValue?.let(::LocalDateParcelable)
                        ).toBundle()
                    )
                }
                .show(fragmentManager, TAG)
        }
    }

    /**
     * Implemented by the parent fragment, which onViewCreated finds by a cast; it is called only
     * from Save.
     */
    interface OnDateSelectedListener {

        fun onDateSet(date: LocalDate)
    }
}
