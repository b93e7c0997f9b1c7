package com.valvinex.screens.uikit

import android.os.Bundle
import com.valvinex.components.compose.ComposeKmmFragment
import databinding.ComposeViewBinding

class ColorsFragment3 : ComposeKmmFragment() {
    override fun createContentView(savedInstanceState: Bundle?): ComposeViewBinding {
        // apply hands back the same binding once its content is set.
        return binding.apply {
            // Shows the empty-state composable, not a list of colors.
            composeView.setContent(EmptyStateComposables.composable)
        }
    }
}
