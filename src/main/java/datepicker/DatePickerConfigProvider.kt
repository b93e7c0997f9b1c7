package datepicker

import kotlinx.datetime.LocalDate as LocalDate2

interface DatePickerConfigProvider {
    operator fun invoke(): Output

    /**
     * Date picker bounds and initial selection.
     */
    data class Output(
        val minDate: LocalDate2,
        val maxDate: LocalDate2,
        val defaultDate: LocalDate2
    )
}
