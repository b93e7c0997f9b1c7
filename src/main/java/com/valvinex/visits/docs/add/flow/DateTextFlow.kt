package com.valvinex.visits.docs.add.flow

import app.datetime2.LocalDate2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-collects source and emits every date as formatted display text.
 */
class DateTextFlow(
    private val source: Flow<LocalDate2>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(DateTextCollector(collector))
    }
}
