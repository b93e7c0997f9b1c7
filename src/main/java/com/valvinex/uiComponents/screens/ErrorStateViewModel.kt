/*
 * Builds a fixed error screen state. On creation it launches one coroutine on the main dispatcher
 * that resolves the title, subtitle and retry label through the resources handler. It then
 * publishes a single UiState.Data whose action runs the supplied retry callback. Until that
 * coroutine finishes, observers see StatefulViewModel's initial state.
 */
package com.valvinex.uiComponents.screens

import com.valvinex.uiComponents.domain.EnumActionHandler
import com.valvinex.uiComponents.domain.models.MR
import json.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ErrorStateViewModel(
    resourcesProvider: EnumActionHandler,
    onRetry: () -> Unit,
    dispatchersProvider: DispatchersProvider,
) : StatefulViewModel(), CoroutineScope {
    /**
     * SupervisorJob keeps a failure in one launched child from cancelling the rest of the scope,
     * and onCleared cancels the whole context.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() +
            dispatchersProvider.main()


    init {
        launch {
            val image = MR.images.smiley
            val title = resourcesProvider.handle(
                MR.strings.error_title
            )
            val subtitle = resourcesProvider.handle(
                MR.strings.error_subtitle
            )
            val tryAgain = resourcesProvider.handle(
                MR.strings.try_again,
            )

            setState(
                UiState.Data(
                    icon = image,
                    title = title,
                    subtitle = subtitle,
                    action = Action(
                        title = tryAgain,
                        onClick = onRetry
                    )
                )
            )
        }
    }

    override fun onCleared() {
        coroutineContext.cancel()
        super.onCleared()
    }

}
