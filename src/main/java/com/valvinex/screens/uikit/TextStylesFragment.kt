/*
 * Shows the text style samples defined in a view-based layout; the binding is created on first
 * access and returned unchanged.
 */
package com.valvinex.screens.uikit

import android.os.Bundle
import com.valvinex.android.R
import com.valvinex.components.BaseFragment
import com.valvinex.components.viewBinding
import databinding.FragmentTextStylesBinding

class TextStylesFragment : BaseFragment(R.layout.fragment_text_styles) {

    val binding: FragmentTextStylesBinding by viewBinding(FragmentTextStylesBinding::bind)

    override fun createBinding(savedInstanceState: Bundle?): FragmentTextStylesBinding = binding
}
