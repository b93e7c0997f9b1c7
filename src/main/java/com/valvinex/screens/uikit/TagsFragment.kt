package com.valvinex.screens.uikit

import android.os.Bundle
import com.valvinex.components.compose.ComposeKmmFragment
import databinding.ComposeViewBinding

class TagsFragment : ComposeKmmFragment() {
    override fun createContentView(savedInstanceState: Bundle?): ComposeViewBinding {
        return binding.apply {
            // Uses the themed wrapper, so the tags get BdTheme colors.
            composeView.setContent(TagsFragmentSingletons.tagsContent)
        }
    }
}
