package app.auth.state

import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.ScreenView
import kotlinx.coroutines.flow.MutableStateFlow
import reactive.ReadOnlyState
import reactive.asReadOnlyState

/**
 * ViewModel для экранов результата.
 */
abstract class ResultViewModel(
	private val analytics: AnalyticsFlowTracker,
) : StatefulViewModel() {
	
	/**
	 * Starts as Initial; subclasses write ContentState here, while observers get only the read-only state.
	 */
	protected val mutableState = MutableStateFlow<ViewState>(ViewState.InitialState)
	override val state: ReadOnlyState<ViewState> = mutableState.asReadOnlyState()
	
	override fun onSuccess() {
		analytics.track(ScreenView("success"))
	}
}
