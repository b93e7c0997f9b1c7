/*
 * Keeps the state of a screen where the user picks visit days and time intervals: one highlighted
 * day and, per date, a set of indices into the interval titles. Two state flows hold that state,
 * and days, selectedDaySlots and hasSelection are derived from them for the UI. submitEvents sends
 * a selection set back out when the code rewrites or clears what the user picked. Each user action
 * logs an analytics event with the clinic read from the store at send time, and submitting turns
 * the map into text, stores it in the form data and passes it to the date-time navigator.
 */
package com.valvinex.norveTro.screens.dateTimeIntervals

import app.analytics.visit.VisitDttmDayClick
import app.analytics.visit.VisitDttmSubmit
import app.analytics.visit.VisitDttmTimeClick
import app.home.items.SecondaryButtonItem
import app.home.items.SecondaryButtonItemDataSimple
import app.home.items.SecondaryButtonItemData as SlotItem
import com.valvinex.arch.BaseViewModel
import com.valvinex.base.extensions.formatLocalDate
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.base.extensions.today
import com.valvinex.norveTro.analytics.`NorveTroAnalyticsEvents$DttmSubmitType` as DttmSubmitType
import com.valvinex.norveTro.analytics.SlotsTab
import com.valvinex.norveTro.domain.NorveTroNavigator2 as CloseNorveTroFlow
import com.valvinex.norveTro.domain.DateTimeNavigator
import com.valvinex.norveTro.domain.NorveTroStore as KmmNorveTroStateHolder
import com.valvinex.norveTro.domain.NorveTroErrorHandler as NorveTroAnalyticSender
import com.valvinex.norveTro.domain.NorveTroStateProvider as NorveTroStateHolder
import com.valvinex.slots.items.SlotsDayData
import com.valvinex.slots.items.SlotsDayItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil
import kotlinx.datetime.plus
import com.valvinex.R
import norvetro.navigation.VisitStringRes
import java.util.UUID

class DateTimeIntervalsViewModel(
    private val closeNorveTroFlow: CloseNorveTroFlow,
    private val dateTimeNavigator: DateTimeNavigator,
    private val norveTroAnalyticSender: NorveTroAnalyticSender,
    private val norveTroStateHolder: NorveTroStateHolder,
    private val kmmNorveTroStateHolder: KmmNorveTroStateHolder
) : BaseViewModel() {

    // Configured intervals win; the bundled ones are used when none of them has text
    private val slotTitles = if (featureFlags.dateTimeIntervaName.any { it.isNotEmpty() }) {
        featureFlags.dateTimeIntervaName
    } else {
        dataSource.getStringArray(R.array.make_visit_time_intervals).toList()
    }
    private val selectedDay = MutableStateFlow(LocalDate.today())
    /**
     * Keys are dates and values are indices into slotTitles; onTimeSelected never stores an empty
     * set and removes the date instead.
     */
    private val selectedDates = MutableStateFlow<Map<LocalDate, Set<Int>>>(emptyMap())

    val days: Flow<List<SlotsDayItem>> = combine(selectedDay, selectedDates) { selectedDayValue, selectedDateValues ->
        buildDays().map { date ->
            SlotsDayItem(
                SlotsDayData(
                    date = date,
                    isSelected = date == selectedDayValue,
                    isActivated = !selectedDateValues[date].isNullOrEmpty(),
                    isEnabled = true,
                )
            )
        }
        // Items are equal when their ids (the dates) are, so the days' flags are compared.
    }.distinctUntilChanged { old, new -> old.map { it.data } == new.map { it.data } }

    /**
     * Built once in slotTitles order, so a button's position is the index that getSlotTitle
     * resolves; each view model instance gets fresh random uuids.
     */
    val slots: List<SecondaryButtonItem> = slotTitles.map { title ->
        SecondaryButtonItem(
            SecondaryButtonItemDataSimple(
                uuid = UUID.randomUUID().toString(),
                title = title
            )
        )
    }

    /**
     * Reads the map's current value each time the selected day changes, giving an empty set for a
     * date with no picks.
     */
    val selectedDaySlots: Flow<Set<Int>> = selectedDay.map { selectedDates.value[it].orEmpty() }
    val hasSelection: Flow<Boolean> = selectedDates.map { it.isNotEmpty() }

    /**
     * The one extra buffer slot lets tryEmit return without suspending; nothing is replayed, so a
     * value sent with no collector is lost.
     */
    private val submitRequests = MutableSharedFlow<Set<Int>>(extraBufferCapacity = 1)
    val submitEvents = submitRequests.asSharedFlow()

    private fun buildDays(): List<LocalDate> {
        // Today is read on every call, so the window of offsets 0 to 29 moves forward if the date
        // changes while the screen is open.
        return (0 until 30).map { dayOffset -> LocalDate.today().plus(dayOffset, DateTimeUnit.DAY) }
    }

    fun close() {
        closeNorveTroFlow.invoke()
    }

    fun navigateBack() {
        dateTimeNavigator.resetState()
    }

    fun clearSelectedDates() {
        selectedDates.value = emptyMap()
        // The empty set tells collectors of submitEvents to clear their own selection as well.
        submitRequests.tryEmit(emptySet())
    }

    fun onDaySelected(item: SlotsDayData) {
        selectedDay.value = item.date
        norveTroAnalyticSender.logNorveTroEvent { params ->
            val selectedClinic = kmmNorveTroStateHolder.getState().clinic
            VisitDttmDayClick(
                offset_from_today = calculateDayOffset(),
                clinic_uuid = selectedClinic?.uuid,
                clinic_name = selectedClinic?.title,
                tab = SlotsTab.offline,
                visitBaseParams = params
            )
        }
    }

    fun onSubmitButtonClicked() {
        val dates = selectedDates.value
        // Only dates with picks are kept, sorted by date, one line each, e.g. a day with indices
        // {0, 2} becomes the date as "d MMMM" followed by the titles at 0 and 2, separated by
        // commas.
        val formattedDates = dates
            .entries
            .filter { it.value.isNotEmpty() }
            .sortedWith(compareBy { it.key })
            .joinToString(separator = "\n", transform = ::formatDateWithSlots)

        norveTroAnalyticSender.logNorveTroEvent { params ->
            val selectedClinic = kmmNorveTroStateHolder.getState().clinic
            VisitDttmSubmit(
                status = when (dates.isEmpty()) {
                    // Only a completely empty map counts as empty; dayCount and timeIntervalCount
                    // are the sizes of the keys and all the sets.
                    true -> DttmSubmitType.empty
                    else -> DttmSubmitType.filled
                },
                dayCount = dates.keys.size,
                timeIntervalCount = dates.values.sumOf { it.size },
                clinicUuid = selectedClinic?.uuid,
                clinicName = selectedClinic?.title,
                tab = SlotsTab.offline,
                visitBaseParams = params
            )
        }

        norveTroStateHolder.getErrorFlow().value = formattedDates

        norveTroStateHolder.formData.setIntDateTimes(
            formattedDates.nullIfBlank() ?: dataSource.getString(VisitStringRes.get_time),
            dataSource.getString(VisitStringRes.no_appointment_time)
        )

        dateTimeNavigator.from(formattedDates, true)
    }

    fun onTimeSelected(item: SlotItem, newSelections: Set<Int>) {
        val day = selectedDay.value
        val currentMap = selectedDates.value.toMutableMap()
        var selectSecond = false

        if (newSelections.isNotEmpty()) {
            var newSelectionSet = newSelections

            // Slot 0 can't be combined with the other slots of the same day
            val firstItem = currentMap[day]?.first()
            // Example: the day already starts with 0 and the new set is {0, 2}, so 0 is dropped
            // and {2} is kept; the filtered set still has at least one index because the size was
            // above one.
            if (firstItem == 0 && newSelectionSet.first() == 0 && newSelectionSet.size > 1) {
                newSelectionSet = newSelectionSet.filter { it != 0 }.toSet()
                selectSecond = true
            } else if (newSelectionSet.contains(0)) {
                newSelectionSet = setOf(0)
                selectSecond = true
            }

            currentMap[day] = newSelectionSet
        } else {
            currentMap.remove(day)
        }

        // The stored set differs from what the caller passed in, so it is sent out for the UI to
        // show the corrected selection.
        if (selectSecond) {
            currentMap[day]?.let { submitRequests.tryEmit(it) }
        }

        selectedDates.value = currentMap

        norveTroAnalyticSender.logNorveTroEvent { params ->
            val selectedClinic = kmmNorveTroStateHolder.getState().clinic
            VisitDttmTimeClick(
                title = item.title,
                offsetFromToday = calculateDayOffset(),
                clinicUuid = selectedClinic?.uuid,
                clinicName = selectedClinic?.title,
                tab = SlotsTab.offline,
                visitBaseParams = params
            )
        }
    }

    private fun calculateDayOffset(): Int {
        // Example: today plus two days as the selected day gives 2; a day before today would give
        // a negative number.
        return LocalDate.today().daysUntil(selectedDay.value)
    }

    private fun formatDateWithSlots(entry: Map.Entry<LocalDate, Set<Int>>): String {
        val date = entry.key.formatLocalDate("d MMMM")
        val slots = entry.value.joinToString(", ") { getSlotTitle(it) }
        return "$date, $slots"
    }

    private fun getSlotTitle(index: Int): String {
        // An index outside the title list throws, so indices must come from the positions in
        // slots.
        return slotTitles[index]
    }

    companion object
}
