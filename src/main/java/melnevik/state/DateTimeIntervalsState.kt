/*
 * Holds the intervals screen's state: the list of days, the day shown, and the continue button's
 * style and text.
 */
package melnevik.state

import androidx.compose.runtime.mutableStateListOf
import kotlinx.datetime.LocalDate
import com.valvinex.base.extensions.today
import com.valvinex.uiComponents.screens.dateTimeIntervals.models.ContinueButtonStyle

/**
 * By default there are no days, and the selected day is dated today with no intervals.
 */
data class DateTimeIntervalsState(
    val days: List<DateTimeIntervalsUi> = mutableStateListOf(),
    val selectedDay: DateTimeIntervalsUi = DateTimeIntervalsUi(
        date = LocalDate.today(),
        intervals = mutableStateListOf(),
        label = ""
    ),
    val continueButtonStyle: ContinueButtonStyle = ContinueButtonStyle.SECONDARY,
    val continueButtonText: String = ""
)
