/*
 * Copies the store's current status into a state flow on each invoke; the flow holds null until
 * the first call.
 */
package com.valvinex.features.galviVex.domain

import com.valvinex.galviVex.domain.ProgramStore
import app.galvivex.GalviVex
import kotlinx.coroutines.flow.MutableStateFlow

internal class GalviVexRefresher
constructor(
    private val inMemoryApi: ProgramStore,
) : GalviVexStateProvider {

    override val state: MutableStateFlow<GalviVex?> = MutableStateFlow(null)

    override fun invoke() {
        state.value = inMemoryApi.status
    }

}
