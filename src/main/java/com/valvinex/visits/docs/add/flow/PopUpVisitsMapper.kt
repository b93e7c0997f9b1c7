/*
 * Forwards each visits list to a Boolean collector as whether the list has any items.
 */
package com.valvinex.visits.docs.add.flow

import kotlinx.coroutines.flow.FlowCollector

private class PopUpVisitsMapper(
    private val collector: FlowCollector<Boolean>
) {

    suspend fun emit(items: List<VisitsModel>) {
        collector.emit(items.isNotEmpty())
    }
}
