/*
 * Activation screen that binds the ID, passport and phone fields to the graph-shared
 * ActivationViewModel, shows passport and phone errors, and enables the activate button from
 * view-model state. Toolbar menu, activate and no-ID clicks call view-model methods, while the ID
 * field's help icon opens a local alert. All wiring happens once in createBinding against
 * viewLifecycleOwner. When the view is destroyed, onDestroyView clears the view model's errors.
 */
package com.valvinex.auth.screens.activation

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.valvinex.android.auth.R
import com.valvinex.android.auth.databinding.FragmentActivationBinding
import com.valvinex.arch.extensions.showAlertDialogOnView
import com.valvinex.auth.screens.setPassword.UiIdentifier
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindError
import com.valvinex.components.extensions.bindInputText
import com.valvinex.components.extensions.bindTextView
import com.valvinex.components.extensions.enabled
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.sharedGraphViewModel
import com.valvinex.components.viewBindingProperty
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag

class ActivationFragment : BaseFragment(R.layout.fragment_activation) {
    /**
     * Scoped to activation_graph, so the state outlives this view and is shared across the graph's
     * screens.
     */
    private val viewModel: ActivationViewModel by sharedGraphViewModel(R.id.activation_graph)
    val binding by viewBindingProperty(FragmentActivationBinding::bind)

    /**
     * Ignores the item because menu_registration is the only entry mapped in createBinding.
     */
    private fun onMenuItemSelected(item: MenuItem) {
        viewModel.openRegistration()
    }

    /**
     * Shows a help alert with only a positive button, since showNegative is false.
     */
    private fun onNoIdHelpClicked(view: View) {
        view.showAlertDialogOnView(
            title = getString(R.string.activation_help_title),
            message = getString(R.string.activation_help_message),
            positiveText = getString(R.string.activation_help_ok),
            showNegative = false,
        )
    }

    private fun onNoIdValviNexClicked(view: View) {
        viewModel.openRegistrationWithoutValviNexId()
    }

    private fun onActivateClicked(view: View) {
        viewModel.activate()
    }

    /**
     * Configures the existing binding property instead of inflating a new one, then returns that
     * same instance.
     */
    override fun createBinding(savedInstanceState: Bundle?): FragmentActivationBinding {
        with(binding) {
            setupToolbar(
                appBarLayout,
                R.menu.menu_activation,
                onMenuItemClick = mapOf(R.id.menu_registration to ::onMenuItemSelected)
            )
            LifecycleBinding(valvinexId, viewLifecycleOwner)
            valvinexId.setEndIconOnClickListener(::onNoIdHelpClicked)
            // The hint and the no-ID link text both format in DefaultLabels.label, so both read
            // the same shared label.
            valvinexId.setHint(getString(R.string.activation_valvinex_id_hint, DefaultLabels.label))
            val valvinexIdInput = valvinexId.input
            // The ID field gets a text binding but no error binding, unlike passport and phone.
            LifecycleBinding(valvinexIdInput, viewLifecycleOwner).bindInputText(viewModel.login, true)
            // Only the ID input opens the keyboard on focus.
            showKeyboardOnFocus(valvinexIdInput)

            // Each outer field uses one LifecycleBinding for its inner input's text and for its
            // own error display.
            val passportBinding = LifecycleBinding(passport, viewLifecycleOwner)
            passportBinding.bindTextView(passport.input, viewModel.code, true)
            passportBinding.bindError(viewModel.codeError)

            val phoneBinding = LifecycleBinding(phone, viewLifecycleOwner)
            phoneBinding.bindTextView(phone.input, viewModel.phone, true)
            phoneBinding.bindError(viewModel.phoneError)

            // The button's enabled state follows isActivateEnabled, and the click handler ignores
            // its view argument.
            val activateBinding = LifecycleBinding(activate, viewLifecycleOwner)
            activateBinding.enabled(viewModel.isActivateEnabled)
            activateBinding.onClick(::onActivateClicked)

            LifecycleBinding(noIdValviNex, viewLifecycleOwner).onClick(::onNoIdValviNexClicked)
            noIdValviNex.text = getString(R.string.activation_no_valvinex_id, DefaultLabels.label)

            // Title and submit use common test identifiers, and the other views use identifiers
            // from setPassword's UiIdentifier.
            title.setViewTestTag(CommonUiIdentifier.TextTitle)
            valvinexId.setViewTestTag(UiIdentifier.InputValviNexId)
            passport.setViewTestTag(UiIdentifier.InputPassport)
            phone.setViewTestTag(UiIdentifier.InputTelephone)
            activate.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
            noIdValviNex.setViewTestTag(UiIdentifier.ButtonWithoutValviNexId)
        }
        return binding
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The graph-scoped view model outlives this view, so its errors are cleared here and a
        // recreated view starts without old field errors.
        viewModel.clearErrors()
    }
}
