/*
 * Drives an online slot picker over a seven-day window that starts today. onGameClick loads slots
 * for that window, and groupSlotsByDay buckets them by date and then by doctor-and-service pair
 * into doctorsByDay. The exposed flows derive the day strip, the selected day's doctor groups and
 * a hint banner from that map, the selected day and isLoading. onSearch and onBack change the
 * selection only to a day with slots, or while a load runs, and otherwise call the supplied
 * callback.
 */
package com.valvinex.slots.screens.online

import app.booking.slots.Slot
import com.valvinex.ApiResult
import com.valvinex.arch.FlowController
import com.valvinex.base.domain.StringResources
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import com.valvinex.base.extensions.toLocalDate
import com.valvinex.slots.items.SlotsDayData
import app.config.FamilySlot
import datepicker.DateTimeProvider
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import slots.ResourceProvider
import res.StringIds

class SelectOnlineSlotUseCaseImpl(
    private val handler: FamilySlot,
    hideHint: Boolean,
    private val stringsProvider: StringResources,
    private val slotsRepository: ResourceProvider,
    private val asyncExecutor: FlowController,
    private val dateTimeProvider: DateTimeProvider,
) : SlotsOnlineViewModel2 {
    private val isLoading = MutableStateFlow(false)
    /**
     * Starts with an empty schedule for each of the seven days, so every day reads as having no
     * slots until a load replaces the map.
     */
    private val doctorsByDay = MutableStateFlow(categories.associateWith { DaySchedule(it, mapOf()) })
    /**
     * Built once at construction; state only adjusts each item's activation and enabled flags.
     */
    private val days: List<SlotsDayData> = categories.map { category -> SlotsDayData(category, false, false, true) }
    private val selectedDay = MutableStateFlow(dateTimeProvider.today)
    private val dayIsSelected = selectedDay.map { day -> day == dateTimeProvider.today }

    /**
     * Emits true exactly while the selected day equals today.
     */
    override val error: Flow<Boolean> = dayIsSelected
    override val events: StateFlow<Boolean> = isLoading
    override val initialDay = MutableStateFlow<LocalDate?>(null)
    override fun onBack(onCannotActivateDay: () -> Unit) {
        // Takes the first entry, in the map's iteration order, that holds a non-empty slot list;
        // with the initial all-empty map none qualifies and the callback runs.
        val nextAvailableDay = doctorsByDay.value.entries
            .firstOrNull { entry ->
                val slots = entry.value.slotsByDoctor
                slots.values.any { daySlots -> daySlots.isNotEmpty() }
            }
            ?.key

        if (nextAvailableDay == null) {
            onCannotActivateDay()
        } else {
            selectedDay.value = nextAvailableDay
        }
    }

    /**
     * Yields -1 if the selected day is not among the current categories.
     */
    override val selectedIndex: Int
        get() = categories.indexOf(selectedDay.value)

    // Slots of the selected day, or null while loading
    private val activeDoctors = combine(selectedDay, doctorsByDay, isLoading) { day, schedule, loading ->
        val slots = schedule[day]?.slotsByDoctor ?: mapOf()

        // Null rather than an empty map while loading, so collectors can tell a pending load from
        // a day without slots.
        slots.takeUnless { loading }
    }

    override fun onGameClick(specialtyUuid: String, clinicUuid: String?) {
        isLoading.update { true }
        val startAt = dateTimeProvider.today
        @Suppress("UNCHECKED_CAST")
        val loadSlots: suspend () -> ApiResult<List<Slot>> = {
            slotsRepository.getSlots(handler.patientUuid, specialtyUuid, startAt.atStartOfDayIn(TimeZone.currentSystemDefault()), 7, clinicUuid) as ApiResult<List<Slot>>
        }
        // groupSlotsByDay and stopLoading both clear isLoading, so the flag set above is reset
        // whichever callback runs.
        asyncExecutor.doIt(loadSlots, ::groupSlotsByDay, ::stopLoading)
    }

    /**
     * True both while loading (null) and when the selected day has no doctor groups.
     */
    override val loading = activeDoctors.map { doctors ->
        doctors.isNullOrEmpty()
    }

    override val banners = activeDoctors.map { doctors ->
        val hint = stringsProvider.getString(StringIds.onlineSlotHint)
        // Null unless the hint is enabled, the handler is visible, the day has doctor groups and
        // the string is not blank.
        hint.takeIf { hideHint.not() && handler.isVisible && doctors.isNullOrEmpty().not() && hint.isNotBlank() }
    }.distinctUntilChanged()

    override val filters = activeDoctors

    override val state = combine(selectedDay, doctorsByDay) { day, doctors ->
        days.map { item ->
            val itemState = item.date == day
            // A day absent from the map, as after a load that returned nothing for it, counts as
            // having no slots.
            val hasSlots = doctors[item.date]?.slotsByDoctor?.isEmpty() == false
            // Keeps the existing item when both flags already match and copies it only when one
            // differs.
            if (item.isActivated != itemState || item.isEnabled != hasSlots) item.copy(isActivated = itemState, isEnabled = hasSlots) else item
        }
    }

    // The seven days starting today
    override val categories: List<LocalDate>
        get() = (0 until 7).map { offset -> dateTimeProvider.today.plus(offset, DateTimeUnit.DAY) }

    override fun onSearch(day: LocalDate, onCannotActivateDay: () -> Unit) {
        val isLoading: Boolean = events.value
        val hasSlots = doctorsByDay.value[day]?.slotsByDoctor?.values?.any { it.isNotEmpty() } == true
        // While a load runs any day may be selected, since its slots are not known yet.
        if (isLoading || hasSlots) {
            selectedDay.value = day
        } else {
            onCannotActivateDay()
        }
    }

    private fun groupSlotsByDay(slots: List<Slot>) {
        val groupedByDay = slots
            .groupBy { slot ->
                slot.startAt.toLocalDate()
            }
            .mapValues { entry ->
                val doctors = entry.value.groupBy {
                    DoctorWithService(it.fullDoctor, it.service)
                }
                DaySchedule(entry.key, doctors)
            }
        // Replaces the whole map, so days with no returned slots drop out instead of keeping empty
        // schedules.
        doctorsByDay.value = groupedByDay
        isLoading.update { false }
    }

    /**
     * Ignores its arguments; it only ends loading and returns true.
     */
    private fun stopLoading(
        error: Any?,
        any: List<*>,
        loading: Int?,
    ): Boolean {
        isLoading.update { false }
        return true
    }
}
