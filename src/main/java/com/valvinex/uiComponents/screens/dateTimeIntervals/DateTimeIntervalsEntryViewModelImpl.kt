/*
 * Holds the interval selection in one state flow and derives the continue button from it.
 * setDateRange loads the days, selectWeekDay picks the day, and selectTimeInterval toggles
 * intervals by editing that day's list in place. After a load or a toggle, updateContinueButton
 * launches on the main dispatcher to store the new button style and text.
 */
package com.valvinex.uiComponents.screens.dateTimeIntervals

import androidx.compose.runtime.toMutableStateList
import com.valvinex.uiComponents.domain.EnumActionHandler
import com.valvinex.uiComponents.domain.models.MR
import com.valvinex.uiComponents.screens.dateTimeIntervals.models.ContinueButtonStyle
import melnevik.state.DateTimeInterval
import melnevik.state.DateTimeIntervalsState
import melnevik.state.DateTimeIntervalsUi
import json.DispatchersProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DateTimeIntervalsEntryViewModelImpl(
    private val resourcesProvider: EnumActionHandler,
    dispatchersProvider: DispatchersProvider
) : DateTimeIntervalsViewModel, CoroutineScope {

    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and every launch here runs
     * on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + dispatchersProvider.main()

    private val state = MutableStateFlow(DateTimeIntervalsState())

    override val selectedTimeIntervalsFlow: StateFlow<DateTimeIntervalsState> = state

    private fun updateContinueButton() {
        // The flag is read before launching, so the coroutine applies the selection as it stood at
        // call time. For example, one selected interval on any day gives PRIMARY and the continue
        // text, while none gives SECONDARY and the select-any text.
        val isHaveSelectedTimeIntervals = state.value.days.any { it.hasSelectedInterval() }
        launch {
            state.update { state ->
                val style = if (isHaveSelectedTimeIntervals) {
                    ContinueButtonStyle.PRIMARY
                } else {
                    ContinueButtonStyle.SECONDARY
                }
                val text = resourcesProvider.handle(
                    if (isHaveSelectedTimeIntervals) {
                        MR.strings.select_date_button_continue
                    } else {
                        MR.strings.select_any_date_button
                    }
                )
                state.copy(continueButtonStyle = style, continueButtonText = text)
            }
        }
    }

    override fun setDateRange(state: DateTimeIntervalsState) {
        this.state.value = state
        updateContinueButton()
    }

    override fun selectTimeInterval(timeInterval: DateTimeInterval) {
        with(state.value) {
            selectedDay.let { day ->
                day.intervals.indexOf(timeInterval).let { index ->
                    if (index == -1) return

                    // The all-day interval excludes every other interval and vice versa
                    if (timeInterval is DateTimeInterval.AllDay) {
                        // Choosing all-day clears every interval first, all-day included, so the
                        // toggle below flips the passed interval's own isSelected flag.
                        for (i in 0 until day.intervals.size) {
                            day.intervals[i] = day.intervals[i].withSelected(false)
                        }
                    } else {
                        day.intervals.indexOf(day.findAllDay()).also { pos ->
                            day.intervals[pos] = day.intervals[pos].withSelected(false)
                        }
                    }

                    // Flips the clicked interval, so tapping an already selected one deselects it.
                    day.intervals[index] = timeInterval.withSelected(!timeInterval.isSelected)
                }
            }
            updateContinueButton()
        }
    }

    /**
     * Recomputed from the current state on every read: it keeps only days with a selection, and
     * only their selected intervals.
     */
    override val selectedTimeIntervals: List<DateTimeIntervalsUi>
        get() = state.value.days.filter { it.hasSelectedInterval() }
            .map { weekDay ->
                DateTimeIntervalsUi(
                    date = weekDay.date,
                    intervals = weekDay.intervals.filter {
                        it.isSelected
                    }.toMutableStateList(),
                    label = weekDay.label
                )
            }

    override fun reset() {
        super.reset()
    }

    override fun selectWeekDay(day: DateTimeIntervalsUi) {
        state.value = state.value.copy(selectedDay = day)
    }
}
