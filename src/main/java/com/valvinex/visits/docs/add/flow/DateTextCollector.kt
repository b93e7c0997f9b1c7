package com.valvinex.visits.docs.add.flow

import com.valvinex.base.extensions.formatLocalDate
import app.datetime2.LocalDate2
import kotlinx.coroutines.flow.FlowCollector

class DateTextCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<LocalDate2> {

    override suspend fun emit(value: LocalDate2) {
        // By the usual pattern letters: day without zero padding, full month name, four-digit
        // year.
        val text = value.formatLocalDate("d MMMM yyyy")
        collector.emit(text)
    }
}
