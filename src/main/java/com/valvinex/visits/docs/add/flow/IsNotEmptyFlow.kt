/*
 * Turns a flow of lists into a flow of booleans that tell whether each list is non-empty.
 */
package com.valvinex.visits.docs.add.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsNotEmptyFlow(
    private val source: Flow<List<Any>>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(IsNotEmptyCollector(collector))
    }
}
