/*
 * Shows one text input for an address and a next button, and wires both to AddressViewModel. For
 * the view's lifecycle, the input text is bound to viewModel.addressFlow. The toolbar close action
 * and the next button pass user actions to the view model, and test tags are set on the input and
 * the button.
 */
package com.valvinex.norveTro.screens

import android.os.Bundle
import android.view.MenuItem
import com.valvinex.analytics.TitleProvider
import com.valvinex.R
import com.valvinex.android.norveTro.databinding.FragmentWithInputBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindTextView
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingProperty
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.analytics.visit.SelectAddressScreenEvent

class AddressFragment : BaseFragment(R.layout.fragment_with_input, R.id.make_visit_graph, named("make_visit")),
    TitleProvider by SelectAddressScreenEvent.INSTANCE {

    /**
     * Koin resolves this lazily, so the view model is first created when createBinding or a
     * handler touches it.
     */
    private val viewModel by viewModel<AddressViewModel>()
    val binding: FragmentWithInputBinding by viewBindingProperty(FragmentWithInputBinding::bind)

    /**
     * The clicked item is ignored, because this handler is mapped only to R.id.action_close.
     */
    private fun onMenuItemClicked(item: MenuItem) {
        viewModel.onCloseClicked()
    }

    /**
     * The view model is told about the back action on every call, and the base class's answer is
     * then returned unchanged.
     */
    override fun isScopeShownDirectly(): Boolean {
        viewModel.onBackClicked()
        return super.isScopeShownDirectly()
    }

    override fun createBinding(savedInstanceState: Bundle?): FragmentWithInputBinding {
        with(binding) {
            setupToolbar(
                appBarLayout,
                R.menu.menu_close,
                getString(R.string.address_title),
                onMenuItemClick = mapOf(
                    R.id.action_close to { item -> onMenuItemClicked(item) }
                )
            )

            val input = inputView.input
            // The binding is tied to viewLifecycleOwner, so it follows the view's lifecycle rather
            // than the fragment's.
            val inputBinding = LifecycleBinding(input, viewLifecycleOwner)
            input.hint = getString(R.string.address_hint)
            inputBinding.bindTextView(input, viewModel.addressFlow, isMultipleBinding = true)

            LifecycleBinding(nextButton, viewLifecycleOwner).onClick {
                viewModel.onConfirmAddress()
            }
            inputView.setViewTestTag(UiIdentifier.TextAddress)
            nextButton.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
        }
        return binding
    }

}
