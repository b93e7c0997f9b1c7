/*
 * Wraps a string collector so that each incoming LocalDate is formatted as text before it is
 * passed downstream.
 */
package com.valvinex.visits.docs.add.flow

import com.valvinex.base.extensions.formatLocalDate
import kotlinx.datetime.LocalDate
import kotlinx.coroutines.flow.FlowCollector

class DateTextCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<LocalDate> {

    override suspend fun emit(value: LocalDate) {
        // The pattern gives the day without a leading zero, the full month name and a four-digit
        // year.
        val text = value.formatLocalDate("d MMMM yyyy")
        collector.emit(text)
    }
}
