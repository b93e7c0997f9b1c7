/*
 * Shows the button samples from a static layout; createBinding only returns the lazily bound view
 * binding and adds no behavior.
 */
package com.valvinex.screens.uikit

import android.os.Bundle
import com.valvinex.android.R
import com.valvinex.components.BaseFragment
import com.valvinex.components.viewBinding
import databinding.FragmentButtonsBinding

class ButtonsFragment : BaseFragment(R.layout.fragment_buttons) {

    val binding: FragmentButtonsBinding by viewBinding(FragmentButtonsBinding::bind)

    override fun createBinding(savedInstanceState: Bundle?): FragmentButtonsBinding = binding
}
