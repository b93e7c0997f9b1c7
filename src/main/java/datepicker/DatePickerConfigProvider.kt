/*
 * Defines the contract for supplying a date picker's earliest, latest and preselected dates.
 */
package datepicker

import kotlinx.datetime.LocalDate

interface DatePickerConfigProvider {
    operator fun invoke(): Output

    data class Output(
        val minDate: LocalDate,
        val maxDate: LocalDate,
        val defaultDate: LocalDate
    )
}
