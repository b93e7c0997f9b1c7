/*
 * Shows the outlined cell preview inside the compose view that the compose-backed base fragment
 * provides, then returns that same binding.
 */
package com.valvinex.screens.uikit

import android.os.Bundle
import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.uiComponents.compose.components.cells.CellOutlinedPreview
import app.ui.bindings.ComposeViewBinding

class ComposeSamplesFragment : ComposeKmmFragment() {
    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding = with(binding) {
        composeView.setContent { CellOutlinedPreview() }
        this
    }
}
