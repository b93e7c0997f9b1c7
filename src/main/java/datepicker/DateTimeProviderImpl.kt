package datepicker

import app.datetime2.ChatDateTime
import app.datetime2.Clock
import app.datetime2.DateComparison
import app.datetime2.DateTimes
import app.datetime2.LocalDate2
import app.datetime2.VisitDateTime
import app.datetime2.ZoneInfo
import com.valvinex.base.extensions.formatOffset

class DateTimeProviderImpl : DateTimeProvider {

    private val clock = ZoneInfo.current()
    /**
     * Built once from now when the provider is created. Both today and todayState return this same
     * value for the provider's whole life.
     */
    private val todayDateTime = DateTimes.create(now, clock)

    override val formattedToday: String
        get() = clock.formatOffset()

    override val now: VisitDateTime
        get() = Clock.System.now()

    override val today: LocalDate2
        get() = todayState.date

    override val zoneId: String
        get() = clock.id

    override fun compareToToday(date: LocalDate2): Int {
        // Today is passed first and the given date second, and the sign of the result follows that
        // order.
        return DateComparison.compare(today, date)
    }

    val todayState: ChatDateTime
        get() = todayDateTime
}
