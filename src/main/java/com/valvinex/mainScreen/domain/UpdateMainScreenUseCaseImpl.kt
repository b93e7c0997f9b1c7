/*
 * Fetches main screen data on the IO dispatcher, filters its blocks on the default dispatcher,
 * then saves the result in the in-memory store. A fetch failure becomes UpdateMainScreenError,
 * short-circuits the either block and leaves the store unchanged.
 */
package com.valvinex.mainScreen.domain

import arrow.core.Either
import arrow.core.raise.either
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import features.FeatureAvailability
import json.DispatchersProvider
import kotlinx.coroutines.withContext
import mainscreen.CarouselContainer
import mainscreen.GridContainer
import mainscreen.MainScreenState

internal class UpdateMainScreenUseCaseImpl(
    private val remoteApi: MainScreenDataSource,
    private val inMemoryApi: MainScreenStateStore,
    private val dispatchersProvider: DispatchersProvider,
    private val isDeeplinkAvailable: DeeplinkHandler,
    private val isProductsStoreFeatureAvailable: FeatureAvailability,
) : MainScreenLoader {

    override suspend fun load(): Either<UpdateMainScreenError, Unit> {
        return either {
            val mainScreen = withContext(dispatchersProvider.io()) {
                remoteApi.fetchData()
                    .map {
                        // Only a successful fetch reaches filtering, which switches from IO to the
                        // default dispatcher.
                        withContext(dispatchersProvider.defaultDispatcher()) {
                            it.filterBlocks()
                        }
                    }
                    .mapLeft {
                        UpdateMainScreenError
                    }
                    .bind()
            }
            // Runs only after bind succeeds, so a failed load never overwrites stored state.
            inMemoryApi.updateFilter(mainScreen)
        }
    }

    // Drops title actions whose deeplink can't be handled and hides carousels while the products store is unavailable.
    private fun MainScreenState.filterBlocks(): MainScreenState {
        return copy(
            blocks = blocks.mapNotNull { block ->
                if (block is GridContainer) {
                    val action = block.title.action
                    block.copy(
                        title = block.title.copy(
                            action = action?.takeIf {
                                // A null action stays null; otherwise it is kept only when
                                // isKnownDeeplink accepts its deeplink value.
                                isDeeplinkAvailable.isKnownDeeplink(it.deeplink.value)
                            },
                        ),
                    )
                } else if (block is CarouselContainer && !isProductsStoreFeatureAvailable()) {
                    // Returning null makes mapNotNull drop the carousel; other blocks pass through
                    // unchanged.
                    null
                } else {
                    block
                }
            },
        )
    }
}
