package com.valvinex.slots.screens.online

import app.booking.slots.Slot
import kotlinx.datetime.LocalDate
import com.valvinex.slots.items.SlotsDayData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The online-slots screen's days and doctors: the seven days from today, the slots of the
 * selected day grouped by doctor, and loading and hint state.
 */
interface SlotsOnlineViewModel2 {
    val state: Flow<List<SlotsDayData>>
    val initialDay: StateFlow<LocalDate?>
    val loading: Flow<Boolean>
    val error: Flow<Boolean>
    val banners: Flow<String?>
    val categories: List<LocalDate>
    val filters: Flow<Map<DoctorWithService, List<Slot>>?>
    val events: StateFlow<Boolean>

    /**
     * The caller supplies what happens when the day cannot be selected, here and in onBack.
     */
    fun onSearch(day: LocalDate, onCannotActivateDay: () -> Unit)

    fun onGameClick(specialtyUuid: String, clinicUuid: String?)

    fun onBack(onCannotActivateDay: () -> Unit)

    val selectedIndex: Int
}
