/*
 * Holds the main screen's state in two flows. refresh hands the loader call to asyncExecutor,
 * splits the loaded MainActions into a promotions and button-groups pair, and writes the parts to
 * firstListState and to the state returned by getState.
 */
package com.valvinex.legacyMainScreen.domain

import com.valvinex.arch.FlowController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.main.model.ButtonsGroup
import app.network.models.Promotion

internal class GetMainActionsUseCaseImpl(
    private val mainRepository: LegacyMainScreenLoader,
    private val asyncExecutor: FlowController,
) : LegacyMainScreenController {

    /**
     * Both flows start as empty lists, so collectors see nothing until refresh writes them.
     */
    private val state: MutableStateFlow<List<ButtonsGroup>> = MutableStateFlow(emptyList())

    override fun getState() = state
    val firstListState = MutableStateFlow<List<Promotion>>(emptyList())

    override fun refresh() {
        asyncExecutor.doItMap({
            mainRepository.load()
        },
            {
                it.promotions to it.buttonsGroups
            },
            {
                val (list1, list2) = it
                firstListState.update { list1 }
                state.update { list2 }
            }
        )
    }
}
