package com.valvinex.myData.screens.policy

import datepicker.DateTimeProvider
import app.datetime2.VisitDateTime
import com.valvinex.base.extensions.formatDateRange
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class DefaultPolicyPeriodFormatter(
    private val dateTimeProvider: DateTimeProvider
) : PolicyTextFormatter {
    override fun formatText(startDate: VisitDateTime, endDate: VisitDateTime): String {
        // Both ends are converted in the device's zone so the range compares like with like.
        val start: LocalDateTime = startDate.toLocalDateTime(TimeZone.of(dateTimeProvider.zoneId))
        val end: LocalDateTime = endDate.toLocalDateTime(TimeZone.of(dateTimeProvider.zoneId))
        // The range is built from the converted values, not the original VisitDateTime inputs.
        return formatDateRange(start, end)
    }
}
