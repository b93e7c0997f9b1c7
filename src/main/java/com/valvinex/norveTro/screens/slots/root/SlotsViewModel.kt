/*
 * Exposes the state provider's flows and the info provider's title under the names SlotsFragment
 * reads, and forwards reset and close to the two navigators.
 */
package com.valvinex.norveTro.screens.slots.root

import com.valvinex.arch.BaseViewModel
import com.valvinex.norveTro.domain.NorveTroInfoProvider
import com.valvinex.norveTro.domain.NorveTroNavigator2
import com.valvinex.norveTro.domain.NorveTroStateProvider
import com.valvinex.norveTro.domain.SlotsNavigator

class SlotsViewModel(
    norveTroUseCase: NorveTroInfoProvider,
    private val slotsNavigator: SlotsNavigator,
    private val closeNorveTroFlow: NorveTroNavigator2,
    norveTroStateHolder: NorveTroStateProvider,
) : BaseViewModel() {

    val searchQueryFlow = norveTroStateHolder.submitFlow
    val title: String = norveTroUseCase.title
    val tabIdsFlow = norveTroStateHolder.timeFlow
    val selectedTabFlow = norveTroStateHolder.reasonFlow
    /**
     * Only resets the slots navigator state, with no navigation of its own.
     */
    fun navigateBack() {
        slotsNavigator.resetState()
    }

    fun closeNorveTro() {
        // The close navigator is invoked directly as a function.
        closeNorveTroFlow()
    }
}
