package com.valvinex.myData.screens.policy

import datetime.BDateTime
import app.datetime.DateTimeProvider
import app.datetime2.VisitDateTime
import com.valvinex.base.extensions.formatDateRange

class DefaultPolicyPeriodFormatter(
    private val dateTimeProvider: DateTimeProvider
) : PolicyTextFormatter {
    override fun formatText(startDate: VisitDateTime, endDate: VisitDateTime): String {
        // Both ends are converted with the same flag so the range compares like with like.
        val start: BDateTime = dateTimeProvider.toBdLocalDateTime(startDate, true)
        val end: BDateTime = dateTimeProvider.toBdLocalDateTime(endDate, true)
        // The range is built from the converted values, not the original VisitDateTime inputs.
        return formatDateRange(start.value, end.value)
    }
}
