/*
 * Declares what the dialog composable reads: a visibility flow, a content flow, and three
 * callbacks for confirm, outside dismissal and the dismiss button.
 */
package com.valvinex.uiComponents.compose.dialogs.alert

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class AlertDialogViewModel : ViewModel() {

    abstract val visible: StateFlow<Boolean>
    abstract val state: StateFlow<State>

    sealed class State {
        data object Initial : State()
        // Only the confirm title is required; a null dismiss title means no dismiss button is
        // drawn.
        data class Data(
            val title: String?,
            val text: String? = null,
            val confirmButtonTitle: String,
            val dismissButtonTitle: String? = null,
        ) : State()
    }

    abstract fun onConfirmClick()

    abstract fun onDismiss()

    abstract fun onDismissClick()
}
