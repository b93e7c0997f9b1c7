/*
 * Hosts the debug info screen inside a Compose view. The Koin-provided view model's location text
 * is collected as Compose state. That text and the fragment's back handler are passed into the
 * themed screen.
 */
package com.valvinex.debugLibs.screens.debugInfo

import android.os.Bundle
import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.uiComponents.compose.components.collectAsStateLifecycleAware
import com.valvinex.uiComponents.compose.theme.BdTheme
import app.ui.bindings.ComposeViewBinding
import androidx.compose.runtime.getValue
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class DebugInfoFragment : ComposeKmmFragment() {

    /**
     * Resolved through Koin, so the view model's LocationStateProvider comes from the dependency
     * graph rather than being built here.
     */
    private val viewModel: DebugInfoViewModel by viewModel()

    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding =
        binding.also {
            it.composeView.setContent {
                // Until locationFlow emits, the initial value passed here is what the screen
                // displays.
                val currentLocation by viewModel.locationFlow.collectAsStateLifecycleAware("")

                BdTheme {
                    DebugInfoScreen(
                        currentLocationInfo = currentLocation,
                        onNavIconClick = onBackClick,
                    )
                }
            }
        }
}
