/*
 * Exposes a LocalDate flow as a string flow: each collection collects the source anew through a
 * DateTextCollector.
 */
package com.valvinex.visits.docs.add.flow

import kotlinx.datetime.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DateTextFlow(
    private val source: Flow<LocalDate>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(DateTextCollector(collector))
    }
}
