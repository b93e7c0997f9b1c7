package com.valvinex.slots.screens.online

import com.valvinex.arch.managers.navigator.ValueSink
import com.valvinex.base.extensions.daysFromNow
import com.valvinex.base.extensions.daysFromToday
import com.valvinex.base.extensions.formatLocalDate
import com.valvinex.base.utils.collect
import com.valvinex.slots.analytics.SlotsEvents.NoDoctorsAnswer
import app.booking.slots.Slot
import com.valvinex.slots.items.DisclaimerData
import com.valvinex.slots.items.DisclaimerItem
import com.valvinex.slots.items.SlotsDayData
import com.valvinex.slots.items.SlotsDayItem
import com.valvinex.slots.items.SlotsDoctorData
import com.valvinex.slots.items.SlotsDoctorItem
import datetime.DateTimeProvider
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
import resources.DialogIcons
import res.StringIds
import analytics.visit.VisitAppointmentParams
import analytics.visit.VisitDoctorClickEvent
import analytics.visit.VisitNotificationNoDoctorsClick
import analytics.visit.VisitSlotNearestClick
import app.slots.HandlerSlotsViewModel
import slotsflow.SlotsManager
import slotsformat.formatSlotLabel
import slotsstate.DayState

internal class SlotsOnlineViewModel(
    private val args: SlotsOnlineFragmentArgs,
    slotsManager: SlotsManager,
    dateTimeProvider: DateTimeProvider,
    private val dateTimeProviderArch: archtime.DateTimeProvider,
    private val doctorNavigator: ProfileOpener,
) : HandlerSlotsViewModel(args.handlerId, slotsManager) {

    companion object {
        private const val DATE_PATTERN = "d MMMM"
    }

    /**
     * The delegate resolves on first access, which is the `days` initializer just below.
     * `isDoctorSelectionMode` is a getter over `args`, so declaring it later is harmless.
     */
    private val slotsInteractor: SlotsOnlineViewModel2 by inject {
        parametersOf(slot(), isDoctorSelectionMode)
    }

    /**
     * Every category starts disabled with no slots, so the selected day reads as loading until
     * real data replaces it.
     */
    private val days = MutableStateFlow<List<DayState>>(
        slotsInteractor.getCategories()
            .map { index -> DayState(false, index, emptyList()) }
    )
    private val selectedDate = MutableStateFlow(dateTimeProvider.currentDate())
    /**
     * flatMapLatest drops the previous date's watcher when the date changes, and mapNotNull holds
     * back emission until `days` contains an entry for the new date, so an unknown date emits
     * nothing rather than null.
     */
    private val activatedDayState = selectedDate.flatMapLatest { date ->
        days.mapNotNull { slots -> slots.find { it.date == date } }
    }.distinctUntilChanged()
    /**
     * Only enabled days reach the list, and distinctUntilChanged skips a rebuild when the slots
     * are equal. Eagerly with a null start means `doctors.value` stays null until the first
     * enabled day arrives.
     */
    private val doctors = activatedDayState
        .filter { it.isEnabled }
        .map { it.slots }
        .distinctUntilChanged()
        .map { items ->
            SlotsDoctorItem.fromSlots(
                dateTimeProviderArch,
                items,
                isDoctorSelectionMode,
                ::toConfirm,
                ::onSurchargeClick,
                ::onDoctorDetailedInfoClick
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val selectedDayOfMonth: Int
        get() = daysFromToday(selectedDate.value)

    /**
     * A non-null date gives one disclaimer with 16 margins on top and bottom. Null gives an empty
     * list.
     */
    private fun listDaysForDate(date: String?) = if (date != null) {
        listOf(DisclaimerItem(DisclaimerData(date)).withTopMargin(16).withBottomMargin(16))
    } else {
        emptyList()
    }

    private val isDoctorSelectionMode: Boolean
        get() = args.isClinicSlots

    /**
     * Properties declared above this block are already set, and notifyOnDateSelected depends on
     * `doctors` being one of them.
     */
    init {
        listenLoading()
        refreshSlots()
        notifyOnDateSelected()

        // This key must match the requestKey passed in showDoctorsBusyDialog, or neither callback
        // fires.
        navigationState.dialogs().subscribe(
            "SlotsOnlineViewModel_doctors_busy",
            object : ValueSink {
                override fun onNext(value: Any?) {
                    trackEvent(VisitNotificationNoDoctorsClick(NoDoctorsAnswer.close).plus(slot().fullDoctor))
                }

                // The offline answer also refreshes the slot flow. The close answer only tracks
                // the event.
                override fun onError(value: Any?) {
                    trackEvent(VisitNotificationNoDoctorsClick(NoDoctorsAnswer.offline).plus(slot().fullDoctor))
                    slot().refresh()
                }
            },
            viewModelScope
        )
    }

    private fun listenLoading() {
        combine(
            selectedDate,
            days
        ) { date, slots ->
            slots.find { it.date == date }?.isEnabled == false
        }
            .onEach { loading.value = it }
            .launchIn(viewModelScope + dispatchers.io)
    }

    private fun refreshSlots() {
        slotsInteractor.onSearch(slot().flowDate, slot().flowType)
    }

    private fun showDoctorsBusyDialog() {
        navigationState.showDoctorsBusy(
            DialogIcons.ALERT,
            slot().uuid,
            slot().service,
            slot().specialty,
            requestKey = "SlotsOnlineViewModel_doctors_busy"
        )
    }

    /**
     * Both collectors report through notifyDaySelected. The first reads selectedDayOfMonth when
     * each list arrives, not when collection starts.
     */
    private fun notifyOnDateSelected() {
        doctors.filterNotNull().collect(viewModelScope) { list ->
            slot().notifyDaySelected(list.size, selectedDayOfMonth)
        }
        activeDayDoctors.filterNotNull().collect(viewModelScope) { list ->
            slot().notifyDaySelected(list.size, slotsInteractor.getSelectedDayNumber())
        }
    }

    private fun showErrorMessage(day: SlotsDayData) {
        showSnackbarText(
            dataSource.getString(StringIds.ERROR_DAY, formatLocalDate(day.date, DATE_PATTERN))
        )
    }

    // нажатие на слоты с надбавкой
    private fun onSurchargeClick(text: String, withRange: Boolean) {
        val builder = StringBuilder()
        builder.append(dataSource.getString(StringIds.SURCHARGE, text))
        // The range note goes on its own line only when withRange is true.
        if (withRange) {
            builder.appendLine().append(dataSource.getString(StringIds.SURCHARGE_RANGE))
        }
        val message = builder.toString()
        navigationState.infoDialog(
            dataSource.getString(StringIds.SURCHARGE_TITLE),
            message,
            icon = DialogIcons.ALERT
        )
    }

    /**
     * Each read of this getter builds a new mapped flow. Collectors do not share one.
     */
    val activeDayDoctors
        get() = slotsInteractor.getFilters().map { data ->
            if (data != null) SlotsDoctorItem.fromDoctorsMap(
                dateTimeProviderArch,
                data,
                isDoctorSelectionMode,
                ::toConfirm,
                ::onSurchargeClick,
                ::onDoctorDetailedInfoClick
            ) else null
        }

    val activeDaysFlow
        get() = slotsInteractor.getActiveDays()

    val dayStateFlow
        get() = slotsInteractor.getSelectedIndex().map { list -> list.map { SlotsDayItem(it) } }

    val disclaimerFlow
        get() = slotsInteractor.getDisclaimer().map { listDaysForDate(it) }

    val doctorsBusyFlow
        get() = slotsInteractor.getBusy()

    val loadingFlow
        get() = slotsInteractor.getLoading().map {
            dataSource.getString(if (it) StringIds.LOADING_TITLE else StringIds.TITLE)
        }

    private fun toConfirm(
        scheduleNumber: Int,
        position: Int,
        totalSlots: Int,
        slot: Slot
    ) {
        // `this.slot()` is the flow owner, while the `slot` parameter is the tapped slot, which
        // shadows the method name.
        val slotsFlow = this.slot()
        val currentDaysFromToday = daysFromNow(slot.startAt)
        val first = slot.service.first
        val second = slot.service.second
        // This stays null until `doctors` has emitted a list.
        val allDoctors = doctors.value?.size
        val selectedIndex = formatSlotLabel(slot)
        // scheduleNumber and totalSlots are sent plus one; position is sent unchanged. For
        // example, scheduleNumber 0 is sent as 1.
        slotsFlow.confirm(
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
        get() = slotsInteractor.getEvents()

    fun moveToFirstAvailableDay() {
        launchBackgroundTask { VisitSlotNearestClick.create(slot().entrySource) }
        slotsInteractor.onBack(::showDoctorsBusyDialog)
    }

    fun onBackClick() {
        slot().back()
    }

    fun onDateClick(data: SlotsDayData) {
        // Days already activated are ignored here.
        if (!data.isActivated) {
            slotsInteractor.onGameClick(data.date) {
                showErrorMessage(data)
            }
        }
    }

    fun onDoctorDetailedInfoClick(position: Int, slotsDoctorData: SlotsDoctorData) {
        // With no doctorUuid, neither the event nor the navigation happens. The position sent is
        // 1-based.
        slotsDoctorData.doctorUuid?.let { doctorUuid ->
            trackEvent(
                VisitDoctorClickEvent(
                    doctorName = slotsDoctorData.name,
                    service = slotsDoctorData.specialty,
                    position = position + 1,
                    allSlots = slot().doctorsQuantity,
                    patientUuid = slot().patientId,
                    allDoctors = doctors.value?.size,
                    rating = slotsDoctorData.rating,
                    flowType = args.flowType
                )
            )
            doctorNavigator.open(doctorUuid)
        }
    }

    fun onRetryClick() {
        refreshSlots()
    }
}
