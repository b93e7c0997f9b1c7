/*
 * This auth fragment shows the welcome screen in Compose, themed with the fragment's scope, and
 * sets up the system bars when it is created.
 */
package com.valvinex.openApp.screens.welcome

import android.os.Bundle
import app.ui.bindings.ComposeViewBinding
import auth.fragments.ComposeAuthFragment
import com.valvinex.components.extensions.setupSystemBars
import com.valvinex.uiComponents.compose.theme.BdTheme

class WelcomeFragment: ComposeAuthFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupSystemBars()
    }
    /**
     * It reuses the inherited binding, installs the welcome content into its ComposeView and
     * returns that same binding.
     */
    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding {
        val binding = binding
        binding.composeView.setContent {
            BdTheme(
                scope = scope,
                content = { WelcomeScreen() },
            )
        }

        return binding
    }
}
