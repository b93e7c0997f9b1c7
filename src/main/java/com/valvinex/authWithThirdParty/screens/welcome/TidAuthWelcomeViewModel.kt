/*
 * Defines the welcome view model's contract: the Input it is created with, the State the screen
 * draws, and actions subclasses implement, publishing new State through setState.
 */
package com.valvinex.authWithThirdParty.screens.welcome

import androidx.lifecycle.ViewModel
import com.valvinex.uiComponents.compose.dialogs.alert.AlertDialogViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class TidAuthWelcomeViewModel : ViewModel() {
    data class Input(
        val shouldShowCloseButton: Boolean
    )

    sealed class State {
        data class Data(
            val title: String,
            val signInButtonTitle: String,
            val shouldShowCloseButton: Boolean
        ) : State()

        data object Initial : State()
    }

    private val mutableState = MutableStateFlow<State>(State.Initial)

    /**
     * A read-only view that starts as Initial, so the screen shows no content until a subclass
     * sets Data.
     */
    val state: StateFlow<State> = mutableState.asStateFlow()

    protected fun setState(state: State) {
        mutableState.value = state
    }

    abstract fun signIn()
    abstract fun close()
    abstract fun onResume()
    abstract fun alertDialog(): AlertDialogViewModel
}
