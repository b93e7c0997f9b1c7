/*
 * Drives the online slot-picking screen. It asks an injected interactor to load slots for the
 * flow's specialty and clinic, maps the interactor's streams into UI-ready flows, and turns taps
 * on days, slots and doctors into interactor calls, analytics events, dialogs and navigation. A
 * local pipeline finds the selected day's state in `days` by `selectedDate`, groups that day's
 * slots into doctor items held in `doctors`, and reports progress and list sizes back to `slot`.
 * The busy-doctors dialog and the handler for its answers are linked by the tag string shared
 * between `init` and `showDoctorsBusyDialog`.
 */
package com.valvinex.slots.screens.online

import com.valvinex.arch.managers.navigator.ValueSink
import com.valvinex.base.extensions.formatLocalDate
import com.valvinex.base.extensions.formatInstant
import com.valvinex.base.utils.collect
import com.valvinex.slots.analytics.SlotsEvents.NoDoctorsAnswer
import app.booking.slots.Slot
import com.valvinex.slots.items.DisclaimerData
import com.valvinex.slots.items.DisclaimerItem
import com.valvinex.slots.items.SlotsDayData
import com.valvinex.slots.items.SlotsDayItem
import com.valvinex.slots.items.SlotsDoctorData
import com.valvinex.slots.items.SlotsDoctorItem
import datepicker.DateTimeProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.profile.ProfileOpener
import analytics.visit.VisitAppointmentParams
import analytics.visit.VisitDoctorClickEvent
import analytics.visit.VisitNotificationNoDoctorsClick
import analytics.visit.VisitSlotNearestClick
import com.valvinex.R
import app.slots.HandlerSlotsViewModel
import app.config.SlotsManager
import slotsstate.DayState

internal class SlotsOnlineViewModel(
    private val args: SlotsOnlineFragmentArgs,
    slotsManager: SlotsManager,
    dateTimeProvider: DateTimeProvider,
    private val dateTimeProviderArch: app.datetime.DateTimeProvider,
    private val doctorNavigator: ProfileOpener,
) : HandlerSlotsViewModel(args.handlerId, slotsManager) {

    companion object {
        private const val DATE_PATTERN = "d MMMM"
    }

    /**
     * Koin's `inject` is lazy, but the `days` initializer reads `categories` right away, so the
     * interactor is resolved during construction with the current `slot` and selection mode.
     */
    private val slotsInteractor: SlotsOnlineViewModel2 by inject {
        parametersOf(slot, isDoctorSelectionMode)
    }

    /**
     * Starts with one disabled, empty `DayState` per entry of `categories`. While the selected
     * day's state stays disabled, `listenLoading` keeps progress on.
     */
    private val days = MutableStateFlow<List<DayState>>(
        slotsInteractor.categories
            .map { index -> DayState(false, index, emptyList()) }
    )
    private val selectedDate = MutableStateFlow(dateTimeProvider.today)
    /**
     * `flatMapLatest` drops the lookup for the previous date when a new one is selected. A date
     * with no matching entry emits nothing, so the last found state is kept.
     */
    private val activatedDayState = selectedDate.flatMapLatest { date ->
        days.mapNotNull { slots -> slots.find { it.date == date } }
    }.distinctUntilChanged()
    /**
     * Disabled states are filtered out, so this keeps the last enabled day's grouped items. It
     * stays null until the first enabled state arrives. Eager sharing lets `toConfirm` and
     * `onDoctorDetailedInfoClick` read `value` synchronously.
     */
    private val doctors = activatedDayState
        .filter { it.isEnabled }
        .map { it.slots }
        .distinctUntilChanged()
        .map { items ->
            SlotsDoctorItem.groupSlots(
                dateTimeProviderArch,
                items,
                isDoctorSelectionMode,
                ::toConfirm,
                ::onSurchargeClick,
                ::onDoctorDetailedInfoClick
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * `indexOf` yields -1 when the selected date is not among the categories.
     */
    private val selectedDayOfMonth: Int
        get() = slotsInteractor.categories.indexOf(selectedDate.value)

    /**
     * A non-null text becomes a single disclaimer with 16 top and bottom margins. Null yields an
     * empty list, which clears the disclaimer.
     */
    private fun listDaysForDate(date: String?) = if (date != null) {
        listOf(DisclaimerItem(DisclaimerData(date)).withTopMargin(16).withBottomMargin(16))
    } else {
        emptyList()
    }

    private val isDoctorSelectionMode: Boolean
        get() = args.isClinicSlots

    /**
     * Starts the progress and position collectors and triggers the first load in the same call
     * that retry uses.
     */
    init {
        listenLoading()
        refreshSlots()
        notifyOnDateSelected()

        // This tag must equal the one passed to `promptDialog` in `showDoctorsBusyDialog`, or the
        // dialog's answers reach no handler.
        navigationState.errorHandler.register(
            "SlotsOnlineViewModel_doctors_busy",
            object : ValueSink {
                override fun onComplete(value: Any?) = Unit

                override fun onNext(value: Any?) {
                    trackEvent(VisitNotificationNoDoctorsClick(NoDoctorsAnswer.close).plus(slot.secondaryParams))
                }

                // The answer tracked here is "offline", and control then passes to
                // `slot.onEmpty()`. `onNext` only tracks "close".
                override fun onError(value: Any?) {
                    trackEvent(VisitNotificationNoDoctorsClick(NoDoctorsAnswer.offline).plus(slot.secondaryParams))
                    slot.onEmpty()
                }
            },
            viewModelScope
        )
    }

    private fun listenLoading() {
        // Progress is on only when the selected day exists and is disabled. Example: a found day
        // with `isEnabled = false` gives true, while a missing day gives `null == false`, which is
        // false.
        combine(
            selectedDate,
            days
        ) { date, slots ->
            slots.find { it.date == date }?.isEnabled == false
        }
            .onEach { progressState.value = it }
            .launchIn(viewModelScope + Dispatchers.IO)
    }

    private fun refreshSlots() {
        slotsInteractor.onGameClick(slot.specialtyUuid, slot.clinicUuid)
    }

    private fun showDoctorsBusyDialog() {
        navigationState.promptDialog(
            title = dataSource.getString(R.string.slots_doctors_busy_title),
            message = dataSource.getString(R.string.slots_doctors_busy_message),
            positiveLabel = dataSource.getString(R.string.slots_doctors_busy_offline),
            negativeLabel = dataSource.getString(R.string.slots_doctors_busy_close),
            tag = "SlotsOnlineViewModel_doctors_busy"
        )
    }

    private fun notifyOnDateSelected() {
        // Both collectors report a list size to `slot`. This one pairs it with the categories
        // index, which can be -1.
        doctors.filterNotNull().collect(viewModelScope) { list ->
            slot.onPositionChanged(list.size, selectedDayOfMonth)
        }
        // This collector uses the interactor's own `selectedIndex` rather than `selectedDate`.
        activeDayDoctorsFlow.filterNotNull().collect(viewModelScope) { list ->
            slot.onPositionChanged(list.size, slotsInteractor.selectedIndex)
        }
    }

    private fun showErrorMessage(day: SlotsDayData) {
        showSnackbarText(
            dataSource.getString(R.string.slots_error_day, day.date.formatLocalDate(DATE_PATTERN))
        )
    }

    // нажатие на слоты с надбавкой
    private fun onSurchargeClick(text: String, withRange: Boolean) {
        // With `withRange` true, the message is the surcharge line, a line break, then the range
        // line. Otherwise only the surcharge line is shown.
        val builder = StringBuilder()
        builder.append(dataSource.getString(R.string.slots_surcharge, text))
        if (withRange) {
            builder.appendLine().append(dataSource.getString(R.string.slots_surcharge_range))
        }
        val message = builder.toString()
        navigationState.infoDialog(
            dataSource.getString(R.string.slots_surcharge_title),
            message
        )
    }

    /**
     * The getter builds a new mapped flow on every read. A null filter value maps to null, which
     * `notifyOnDateSelected` skips.
     */
    val activeDayDoctorsFlow
        get() = slotsInteractor.filters.map { data ->
            if (data != null) SlotsDoctorItem.buildItems(
                dateTimeProviderArch,
                data,
                isDoctorSelectionMode,
                ::toConfirm,
                ::onSurchargeClick,
                ::onDoctorDetailedInfoClick
            ) else null
        }

    val activeDaysFlow
        get() = slotsInteractor.error

    val dayStateFlow
        get() = slotsInteractor.state.map { list -> list.map { SlotsDayItem(it) } }

    val disclaimerFlow
        get() = slotsInteractor.banners.map { listDaysForDate(it) }

    val doctorsBusyFlow
        get() = slotsInteractor.loading

    val isLoadingFlow
        get() = slotsInteractor.events

    /**
     * true selects the loading title and false selects the normal screen title.
     */
    val loadingFlow
        get() = slotsInteractor.events.map {
            dataSource.getString(if (it) R.string.slots_loading_title else R.string.slots_title)
        }

    private fun toConfirm(
        scheduleNumber: Int,
        position: Int,
        totalSlots: Int,
        slot: Slot
    ) {
        // `this.slot` is the flow owner, while the `slot` parameter is the tapped slot, which
        // shadows the method name.
        val slotsFlow = this.slot
        // `daysUntil` counts whole days in the device's time zone. Example: a slot starting 30
        // hours from now gives 1.
        val currentDaysFromToday = Clock.System.now().daysUntil(slot.startAt, TimeZone.currentSystemDefault())
        val first = slot.fullDoctor.uuid
        val second = slot.fullDoctor.fullName
        // This is null if `doctors` has not emitted yet.
        val allDoctors = doctors.value?.size
        // Holds the slot's start time as "HH:mm", taken from `createTime` with the selection mode.
        val selectedIndex = dateTimeProviderArch.createTime(slot.startAt, isDoctorSelectionMode).value.formatInstant("HH:mm")
        // `scheduleNumber` and `totalSlots` are sent plus one, while `position` is sent unchanged.
        slotsFlow.bindSlot(
            slot,
            VisitAppointmentParams(
                first,
                second,
                scheduleNumber + 1,
                totalSlots + 1,
                position,
                selectedIndex,
                allDoctors,
                currentDaysFromToday,
            )
        )
    }

    val slotsInteractorNavigationEvents
        get() = slotsInteractor.initialDay

    fun moveToFirstAvailableDay() {
        logEvent { VisitSlotNearestClick.plus(slot.primaryParams) }
        // The dialog is passed as a callback, so the interactor decides whether and when the busy
        // prompt appears.
        slotsInteractor.onBack(::showDoctorsBusyDialog)
    }

    fun onBackClick() {
        slot.dismiss()
    }

    fun onDateClick(data: SlotsDayData) {
        // Taps on already activated days do nothing. A failed search shows a snackbar with the
        // tapped date formatted with `DATE_PATTERN`.
        if (!data.isActivated) {
            slotsInteractor.onSearch(data.date) {
                showErrorMessage(data)
            }
        }
    }

    fun onDoctorDetailedInfoClick(position: Int, slotsDoctorData: SlotsDoctorData) {
        // With no profileUrl, neither the event nor the navigation happens. The position sent is
        // 1-based.
        slotsDoctorData.profileUrl?.let { profileUrl ->
            trackEvent(
                VisitDoctorClickEvent(
                    doctor_uuid = slotsDoctorData.uuid,
                    doctor_name = slotsDoctorData.name,
                    position = position + 1,
                    patient_id = slot.patientUuid,
                    relationType = slot.relationType,
                    doctors_quantity = doctors.value?.size,
                    speciality_name = slotsDoctorData.specialty,
                    flow_type = args.flowType
                )
            )
            doctorNavigator.open(profileUrl)
        }
    }

    /**
     * Reruns the same load request that `init` issued.
     */
    fun onRetryClick() {
        refreshSlots()
    }
}
