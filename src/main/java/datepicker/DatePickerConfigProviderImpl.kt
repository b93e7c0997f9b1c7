/*
 * Builds the date picker configuration from an injected DateTimeProvider. The range runs from a
 * fixed 1 January 1900 to the day after the provider's current instant. The preselected date comes
 * from a downward scan of years for a leap year. All of it is recomputed on each invoke.
 */
package datepicker

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import com.valvinex.base.extensions.isLeapYear
import com.valvinex.base.extensions.toLocalDate
import java.time.Month

class DatePickerConfigProviderImpl(private val dateTimeProvider: DateTimeProvider) :
    DatePickerConfigProvider {

    override fun invoke(): DatePickerConfigProvider.Output {
        val defaultMinDate = defaultMinDate
        return DatePickerConfigProvider.Output(
            defaultMinDate,
            dateTimeProvider.now.toLocalDate().plus(DatePeriod(days = 1)),
            findFirstValidDate(defaultMinDate),
        )
    }

    // January 1st of the latest leap year that lies at least 40 years back and not before minDate.
    private fun findFirstValidDate(minDate: LocalDate): LocalDate {
        // For example, with today in 2025 the scan covers 1985 down to 1900: 1985 to 1981 are
        // skipped and 1980 gives 1980-01-01. If the range is empty, first throws.
        return (minDate.year..(dateTimeProvider.today.year - 40))
            .reversed()
            .first { it.isLeapYear() }
            .let { LocalDate(it, Month.JANUARY, 1) }
    }

    companion object {

        private val defaultMinDate = LocalDate(year = 1900, month = Month.JANUARY, dayOfMonth = 1)
    }
}
