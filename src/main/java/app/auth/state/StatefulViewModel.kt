/*
 * Base for view models that expose a read-only ViewState, either InitialState or ContentState;
 * subclasses supply state, handleAction and onSuccess, while onReset does nothing unless
 * overridden.
 */
package app.auth.state

import androidx.lifecycle.ViewModel
import reactive.ReadOnlyState

abstract class StatefulViewModel : ViewModel() {
	abstract val state: ReadOnlyState<ViewState>
	
	abstract fun handleAction()
	abstract fun onSuccess()
	
	sealed interface ViewState {
		// Shown until a subclass publishes ContentState.
		data object InitialState : ViewState
		data class ContentState(
			val title: String,
			val subTitle: String,
			val buttonTitle: String,
			val secondaryButtonTitle: String? = null
		) : ViewState
	}
	
	open fun onReset() {}
}
