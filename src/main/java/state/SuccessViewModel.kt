package state

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * A success screen: its content, the button's action, and onSuccess once the screen is shown.
 */
abstract class SuccessViewModel : ViewModel() {

    sealed interface ViewState {
        data object InitialState : ViewState

        data class ContentState(
            val title: String,
            val description: String,
            val buttonText: String,
        ) : ViewState
    }

    abstract val state: StateFlow<ViewState>

    abstract fun handleAction()

    abstract fun onSuccess()
}
