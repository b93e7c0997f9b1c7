/*
 * Shows a single composable in a fragment: on bind, the compose view's content is set to
 * EmptyStateViewPreview and the same binding is returned.
 */
package com.valvinex.screens.uikit

import android.os.Bundle
import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.uiComponents.compose.components.EmptyStateViewPreview
import app.ui.bindings.ComposeViewBinding

class ColorsFragment3 : ComposeKmmFragment() {
    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding {
        return binding.apply {
            composeView.setContent { EmptyStateViewPreview() }
        }
    }
}
