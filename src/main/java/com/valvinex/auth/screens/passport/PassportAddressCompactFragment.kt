/*
 * Shows one free-text field for the registration address in the passport flow and hands it to the
 * shared PassportViewModel. createBinding links the field's text and error to the view model's
 * registration address state. It also makes the accept button call submitAddress with
 * isRegistration = true.
 */
package com.valvinex.auth.screens.passport

import android.os.Bundle
import com.valvinex.android.auth.R
import com.valvinex.android.auth.databinding.FragmentPassportAddressCompactBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.sharedGraphViewModel
import com.valvinex.components.extensions.bindError
import com.valvinex.components.extensions.bindTextView
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBinding

class PassportAddressCompactFragment : BaseFragment(R.layout.fragment_passport_address_compact) {

    // Shared with the other passport screens through the navigation graph's back stack entry
    private val viewModel by sharedGraphViewModel<PassportViewModel>(R.id.passport_graph)

    val binding by viewBinding(FragmentPassportAddressCompactBinding::bind)

    override fun createBinding(savedInstanceState: Bundle?): FragmentPassportAddressCompactBinding = binding.apply {
        setupToolbar(appBarLayout)
        // Each binding is given viewLifecycleOwner rather than the fragment itself, so it follows
        // the view's lifetime, which can be shorter than the fragment's while it sits on the back
        // stack.
        with(LifecycleBinding(fullAddress, viewLifecycleOwner)) {
            bindTextView(fullAddress.input, viewModel.registrationAddressInput, true)
            bindError(viewModel.registrationAddressError)
            showKeyboardOnFocus(fullAddress.input)
        }

        with(LifecycleBinding(accept, viewLifecycleOwner)) {
            // The detailed passport address screen calls the same method with false, so this flag
            // alone tells the view model which screen submitted.
            onClick { viewModel.submitAddress(isRegistration = true) }
        }

    }
}
