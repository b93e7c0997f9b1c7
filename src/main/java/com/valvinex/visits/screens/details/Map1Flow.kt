/*
 * Turns each visit details value from the source into true, collecting the source anew through
 * Map1Collector on every collect call.
 */
package com.valvinex.visits.screens.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.visits.models.VisitInHistoryDetails

class Map1Flow(private val source: Flow<VisitInHistoryDetails>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        this.source.collect(Map1Collector(collector))
    }
}
