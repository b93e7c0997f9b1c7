package appstate

import com.valvinex.base.domain.appState.AppState
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the app is in the foreground or the background.
 */
interface PlatformAppStateManager {
    val state: StateFlow<AppState>
}
