package com.valvinex.uiComponents.screens.dateTimeIntervals

import melnevik.state.DateTimeInterval
import melnevik.state.DateTimeIntervalsState
import melnevik.state.DateTimeIntervalsUi
import kotlinx.coroutines.flow.StateFlow

/**
 * The state and actions of the date and time intervals screen (Kotlin source of
 * DateTimeIntervalsViewModel2.java).
 */
interface DateTimeIntervalsViewModel {
    /**
     * As a StateFlow, it always hands new collectors the latest value.
     */
    val selectedTimeIntervalsFlow: StateFlow<DateTimeIntervalsState>

    val selectedTimeIntervals: List<DateTimeIntervalsUi>

    fun setDateRange(state: DateTimeIntervalsState)

    fun selectTimeInterval(timeInterval: DateTimeInterval)

    fun selectWeekDay(day: DateTimeIntervalsUi)

    /**
     * The default reset does nothing. Implementations without an override ignore reset requests.
     */
    fun reset() {}
}
