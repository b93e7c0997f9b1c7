/*
 * Hands out the state store's flow as the main-screen flow.
 */
package com.valvinex.mainScreen.domain

internal class GetMainScreenFlowUseCaseImpl(
    private val inMemoryApi: MainScreenStateStore,
) : MainScreenFlowProvider {

    override fun invoke() = inMemoryApi.getState()
}
