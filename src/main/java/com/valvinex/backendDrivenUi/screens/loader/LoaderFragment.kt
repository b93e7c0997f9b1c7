/*
 * Shows the loader screen in a fragment: onBind sets the binding's compose view content to
 * LoaderScreen inside BdTheme, then returns that same binding.
 */
package com.valvinex.backendDrivenUi.screens.loader

import android.os.Bundle
import com.valvinex.components.compose.ComposeKmmFragment
import app.ui.bindings.ComposeViewBinding
import com.valvinex.uiComponents.compose.theme.BdTheme

class LoaderFragment : ComposeKmmFragment() {

    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding = binding.apply {
        composeView.setContent {
            BdTheme {
                LoaderScreen()
            }
        }
    }
}
