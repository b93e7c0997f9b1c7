/*
 * On bind, sets the compose view's content to the shared tagsContent lambda and returns the
 * binding that apply was called on.
 */
package com.valvinex.screens.uikit

import android.os.Bundle
import com.valvinex.components.compose.ComposeKmmFragment
import app.ui.bindings.ComposeViewBinding

class TagsFragment : ComposeKmmFragment() {
    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding {
        return binding.apply {
            composeView.setContent(TagsFragmentSingletons.tagsContent)
        }
    }
}
