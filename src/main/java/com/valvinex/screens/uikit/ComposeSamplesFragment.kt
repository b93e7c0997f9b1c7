package com.valvinex.screens.uikit

import android.os.Bundle
import com.valvinex.components.compose.ComposeKmmFragment
import composebinding.ComposeViewBinding

class ComposeSamplesFragment : ComposeKmmFragment() {
    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding = with(binding) {
        // ComposeKmmFragment supplies the binding; only the Compose content is set here.
        composeView.setContent { CellOutlinedComposables.Preview() }
        this
    }
}
