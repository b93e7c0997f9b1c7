/*
 * Holds one UiState in a MutableStateFlow, which starts at Initial unless a subclass passes
 * another state, and exposes it read-only as stateFlow. Only subclasses can replace the state,
 * through setState.
 */
package com.valvinex.uiComponents.screens

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

open class StatefulViewModel(
    initialState: UiState = UiState.Initial
) : ViewModel() {
    private val state = MutableStateFlow(initialState)
    val stateFlow = state.asStateFlow()

    protected fun setState(state: UiState) {
        // Assigning a value equal to the current one emits nothing, because StateFlow drops
        // duplicates.
        this.state.value = state
    }

    sealed class UiState {

        data object Initial : UiState()

        data class Data(
            val icon: Enum<*>,
            val title: String,
            val subtitle: String,
            val action: Action? = null
        ) : UiState()
    }

    data class Action(
        val title: String,
        val onClick: () -> Unit
    )
}
