/*
 * Keeps main screen state in a state flow starting with no blocks; each write replaces it, readers
 * get a read-only view.
 */
package com.valvinex.mainScreen.domain

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import mainscreen.MainScreenState

class MainScreenInMemoryApiImpl : MainScreenStateStore {

    private val mainScreenState = MutableStateFlow(MainScreenState(emptyList()))

    override fun updateFilter(value: MainScreenState) {
        mainScreenState.value = value
    }

    override fun getState() = mainScreenState.asStateFlow()
}
