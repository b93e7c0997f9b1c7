package com.valvinex.norveTro.screens.dateTimeIntervals

import app.analytics.visit.VisitDttmDayClick
import app.analytics.visit.VisitDttmSubmit
import app.analytics.visit.VisitDttmTimeClick
import app.home.items.SecondaryButtonItem
import app.home.items.SecondaryButtonItemDataSimple
import buttons.SlotItem
import com.valvinex.arch.BaseViewModel
import com.valvinex.base.extensions.formatLocalDate
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.base.extensions.today
import com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents
import com.valvinex.norveTro.analytics.NorveTroSharedAnalyticsEvents
import com.valvinex.norveTro.domain.CloseNorveTroFlow
import com.valvinex.norveTro.domain.DateTimeNavigator
import com.valvinex.norveTro.domain.KmmNorveTroStateHolder
import com.valvinex.norveTro.domain.NorveTroAnalyticSender
import com.valvinex.norveTro.domain.NorveTroStateHolder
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
import resources.VisitArrayRes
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
    private val slotTitles = if (featureFlags.dateTimeIntervals().any { it.isNotEmpty() }) {
        featureFlags.dateTimeIntervals()
    } else {
        dataSource.getStringArray(VisitArrayRes.timeIntervals).toList()
    }
    private val selectedDay = MutableStateFlow(LocalDate.today())
    private val selectedDates = MutableStateFlow<Map<LocalDate, Set<Int>>>(emptyMap())

    val days: Flow<List<SlotsDayItem>> = combine(selectedDay, selectedDates) { selectedDayValue, selectedDateValues ->
        buildDays().map { date ->
            SlotsDayItem(
                SlotsDayData(
                    date = date,
                    isSelected = date == selectedDayValue,
                    isSelectedSystem = !selectedDateValues[date].isNullOrEmpty(),
                    isAvailable = true,
                )
            )
        }
    }.distinctUntilChanged()

    val slots: List<SecondaryButtonItem> = slotTitles.map { title ->
        SecondaryButtonItem(
            SecondaryButtonItemDataSimple(
                id = UUID.randomUUID().toString(),
                text = title
            )
        )
    }

    /**
     * Slot sets hold indices into slotTitles, in the same order as slots.
     */
    val selectedDaySlots: Flow<Set<Int>> = selectedDay.map { selectedDates.value[it].orEmpty() }
    /**
     * True whenever any day has at least one slot, because empty days are removed.
     */
    val hasSelection: Flow<Boolean> = selectedDates.map { it.isNotEmpty() }

    /**
     * The single extra buffer lets tryEmit succeed without suspending while a collector is busy.
     */
    private val submitRequests = MutableSharedFlow<Set<Int>>(extraBufferCapacity = 1)
    val submitEvents = submitRequests.asSharedFlow()

    private fun buildDays(): List<LocalDate> {
        // Thirty consecutive days: today, then today plus 1 up to today plus 29.
        return (0 until 30).map { dayOffset -> LocalDate.today().plus(dayOffset, DateTimeUnit.DAY) }
    }

    fun close() {
        closeNorveTroFlow.invoke()
    }

    fun navigateBack() {
        dateTimeNavigator.onBackPressed()
    }

    fun clearSelectedDates() {
        selectedDates.value = emptyMap()
        // The empty set tells the slot list to clear the day that is currently shown.
        submitRequests.tryEmit(emptySet())
    }

    fun onDaySelected(item: SlotsDayData) {
        // Set before the event is built, so calculateDayOffset reports the day just picked.
        selectedDay.value = item.date
        norveTroAnalyticSender.sendEvent { params ->
            val selectedClinic = kmmNorveTroStateHolder.state.clinic
            VisitDttmDayClick(
                dayNum = calculateDayOffset(),
                clinicUuid = selectedClinic?.uuid,
                clinicTitle = selectedClinic?.title,
                tabName = NorveTroSharedAnalyticsEvents.SlotsTab.offline,
                params = params
            )
        }
    }

    fun onSubmitButtonClicked() {
        val dates = selectedDates.value
        // One line per day with slots, in date order, as "<day month>, <title>, <title>".
        val formattedDates = dates
            .entries
            .filter { it.value.isNotEmpty() }
            .sortedWith(compareBy { it.key })
            .joinToString(separator = "\n", transform = ::formatDateWithSlots)

        norveTroAnalyticSender.sendEvent { params ->
            val selectedClinic = kmmNorveTroStateHolder.state.clinic
            VisitDttmSubmit(
                type = when (dates.isEmpty()) {
                    true -> NorveTroAnalyticsEvents.DttmSubmitType.empty
                    else -> NorveTroAnalyticsEvents.DttmSubmitType.filled
                },
                days = dates.keys.size,
                times = dates.values.sumOf { it.size },
                clinicUuid = selectedClinic?.uuid,
                clinicTitle = selectedClinic?.title,
                tabName = NorveTroSharedAnalyticsEvents.SlotsTab.offline,
                params = params
            )
        }

        norveTroStateHolder.errorFlow.value = formattedDates

        norveTroStateHolder.formData.setIntDateTimes(
            formattedDates.nullIfBlank() ?: dataSource.getString(VisitStringRes.dateTimeNotSelected),
            dataSource.getString(VisitStringRes.dateTimeLabel)
        )

        dateTimeNavigator.onDateTimeSelected(formattedDates, true)
    }

    fun onTimeSelected(item: SlotItem, newSelections: Set<Int>) {
        val day = selectedDay.value
        val currentMap = selectedDates.value.toMutableMap()
        var selectSecond = false

        if (newSelections.isNotEmpty()) {
            var newSelectionSet = newSelections

            // Slot 0 can't be combined with the other slots of the same day
            val firstItem = currentMap[day]?.first()
            // Stored sets that contain slot 0 are always exactly {0}, so this means slot 0 was
            // already chosen and another slot was tapped: slot 0 is dropped in favour of the
            // others.
            if (firstItem == 0 && newSelectionSet.first() == 0 && newSelectionSet.size > 1) {
                newSelectionSet = newSelectionSet.filter { it != 0 }.toSet()
                selectSecond = true
            } else if (newSelectionSet.contains(0)) {
                newSelectionSet = setOf(0)
                selectSecond = true
            }

            currentMap[day] = newSelectionSet
        } else {
            // An emptied day is removed, so the map never holds an empty set; hasSelection and the
            // day markers rely on that.
            currentMap.remove(day)
        }

        // The corrected set is sent back so the slot list shows the adjusted choice instead of
        // what was tapped.
        if (selectSecond) {
            currentMap[day]?.let { submitRequests.tryEmit(it) }
        }

        selectedDates.value = currentMap

        norveTroAnalyticSender.sendEvent { params ->
            val selectedClinic = kmmNorveTroStateHolder.state.clinic
            VisitDttmTimeClick(
                time = item.title,
                dayNum = calculateDayOffset(),
                clinicUuid = selectedClinic?.uuid,
                clinicTitle = selectedClinic?.title,
                tabName = NorveTroSharedAnalyticsEvents.SlotsTab.offline,
                params = params
            )
        }
    }

    private fun calculateDayOffset(): Int {
        // 0 for today, 1 for tomorrow, up to 29 for the last listed day.
        return LocalDate.today().daysUntil(selectedDay.value)
    }

    private fun formatDateWithSlots(entry: Map.Entry<LocalDate, Set<Int>>): String {
        val date = entry.key.formatLocalDate("d MMMM")
        val slots = entry.value.joinToString(", ") { getSlotTitle(it) }
        return "$date, $slots"
    }

    private fun getSlotTitle(index: Int): String {
        // Throws if the index is outside slotTitles.
        return slotTitles[index]
    }

    companion object
}
