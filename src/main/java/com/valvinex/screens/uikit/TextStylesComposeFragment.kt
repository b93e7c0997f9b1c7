/*
 * Shows the Compose text style previews in a compose view inflated from a layout resource, rather
 * than through the compose-backed base fragment used elsewhere.
 */
package com.valvinex.screens.uikit

import android.os.Bundle
import com.valvinex.android.R
import com.valvinex.components.BaseFragment
import com.valvinex.components.viewBinding
import databinding.FragmentTextStylesComposeBinding

class TextStylesComposeFragment : BaseFragment(R.layout.fragment_text_styles_compose) {

    val binding: FragmentTextStylesComposeBinding by viewBinding(FragmentTextStylesComposeBinding::bind)

    override fun createBinding(savedInstanceState: Bundle?): FragmentTextStylesComposeBinding = with(binding) {
        composeView.setContent { TextStylesComposables.Preview() }
        this
    }
}
