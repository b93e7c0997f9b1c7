/*
 * Provides a flow that emits a single empty visits list and then completes.
 */
package com.valvinex.visits.docs.add.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private class VisitsIsVisibleFlow {

    fun create(): Flow<List<VisitsModel>> = flow {
        emit(
            emptyList()
        )
    }
}
