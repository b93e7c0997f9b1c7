/*
 * On bind, sets the compose view's content to ErrorStatePreview and returns the binding, so this
 * fragment shows only that one composable.
 */
package com.valvinex.screens.uikit

import android.os.Bundle
import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.uiComponents.compose.components.ErrorStatePreview
import app.ui.bindings.ComposeViewBinding

class TextStylesFragment2 : ComposeKmmFragment() {
    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding {
        return binding.apply {
            composeView.setContent { ErrorStatePreview() }
        }
    }
}
