/*
 * Drives the app start screen. It merges the start-request flag and the start status into a
 * loading indicator. It turns each non-null status into an indefinite snackbar whose retry button
 * resets the start. The animation values are read by StartFragment.
 */
package com.valvinex.screens

import android.view.View
import androidx.lifecycle.viewModelScope
import com.valvinex.android.R
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.domain.appStart.AppStartRepository
import com.valvinex.arch.managers.actions.ActionManager
import com.valvinex.arch.managers.actions.SnackbarAction
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.base.utils.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class StartViewModelNew(
    appStartUseCase: AppStartRepository,
    private val actionsManager: ActionManager
) : BaseViewModel() {

    /**
     * Width and height are in dp, and StartFragment converts them with dpToPxInt. The repeat count
     * is handed to the view unchanged.
     */
    val animation: Animation = Animation(
        name = "splash.lottie",
        repeatCount = -1,
        width = 216,
        height = 48
    )

    init {
        // loading is shown while a start is requested or a start status is present
        appStartUseCase
            .getStartFlow()
            .combine(appStartUseCase.getStartStatusFlow()) { startFlag, status -> startFlag || status != null }
            .collect(viewModelScope) {
                if (it) showLoading()
                else hideLoading()
            }

        appStartUseCase
            .getStartStatusFlow()
            .filterNotNull()
            .collect(viewModelScope) {
                // Retry only calls resetStart on the repository. A later non-null status arrives
                // through this same collector and produces another snackbar.
                val retryClick: (View) -> Unit = { appStartUseCase.resetStart() }
                val actionText = dataSource.getString(R.string.retry)

                // When isNetworkAvailable is true, the status message is shown, falling back to
                // error_network if it is blank. Otherwise a fixed string resource id is used.
                val action =
                    if (it.isNetworkAvailable)
                        SnackbarAction(
                            message = it.message.nullIfBlank()?.toString() ?: dataSource.getString(R.string.error_network),
                            actionText = actionText,
                            duration = SnackbarAction.Duration.INDEFINITE,
                            actionClick = retryClick
                        )
                    else
                        SnackbarAction(
                            textRes = 2132017956,
                            actionText = actionText,
                            duration = SnackbarAction.Duration.INDEFINITE,
                            actionClick = retryClick
                        )

                // Each non-null status dispatches its own action, so repeated statuses dispatch
                // repeated snackbars.
                actionsManager.dispatch(action)
            }
    }

    data class Animation(
        val name: String,
        val repeatCount: Int,
        val width: Int,
        val height: Int,
    )

    companion object
}
