/*
 * Publishes the empty-store screen state: a box icon plus a title and subtitle resolved through
 * the handler. The work runs in a coroutine on the default dispatcher, launched from a scope that
 * this view model owns and cancels when it is cleared.
 */
package com.valvinex.products.store.presentation

import com.valvinex.products.domain.models.MR.strings
import com.valvinex.uiComponents.domain.EnumActionHandler
import com.valvinex.uiComponents.domain.models.MR.images
import com.valvinex.uiComponents.screens.StatefulViewModel
import json.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class EmptyProductsStoreStateViewModel(
    resourcesProvider: EnumActionHandler,
    dispatchersProvider: DispatchersProvider,
) : StatefulViewModel(), CoroutineScope {

    /**
     * The scope uses SupervisorJob, so a failing child does not cancel the scope itself.
     */
    override val coroutineContext = SupervisorJob() + dispatchersProvider.defaultDispatcher()

    init {
        launch {
            val icon = images.box
            val title = resourcesProvider.handle(strings.products_store_empty_title)
            val subtitle = resourcesProvider.handle(strings.products_store_empty_subtitle)

            setState(StatefulViewModel.UiState.Data(
                icon = icon,
                title = title,
                subtitle = subtitle,
            ))
        }
    }

    override fun onCleared() {
        // Cancelling the scope stops the state-setting coroutine if it is still running after the
        // screen goes away.
        coroutineContext.cancel()
        super.onCleared()
    }
}
