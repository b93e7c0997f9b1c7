/*
 * Keeps the app-rater impression taken from loaded bootloader data in a state flow that observers
 * read.
 */
package com.valvinex.arch.repository

import com.valvinex.environment.domain.EnvironmentConfig
import com.valvinex.environment.domain.models.ImpressionTrigger
import kotlinx.coroutines.flow.MutableStateFlow
import app.offers.BootloaderData
import app.offers.Impression

internal class AppRaterImpressionHolder : RepositoryFlowProvider<Impression?>, EnvironmentConfig.ApiEndpointConfig {
    private val state = MutableStateFlow<Impression?>(null)

    override fun observe(): MutableStateFlow<Impression?> = state

    override fun onBootloaderLoaded(value: BootloaderData) {
        // The first APP_RATER match wins, and no match or an empty list sets the state to null.
        state.value = value.impressions.firstOrNull { it.trigger == ImpressionTrigger.APP_RATER }
    }
}
