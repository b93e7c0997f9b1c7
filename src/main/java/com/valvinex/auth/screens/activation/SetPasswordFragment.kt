/*
 * Screen where the user enters and confirms a new password during activation. createBinding links
 * both input fields to the password values and error streams of the ActivationViewModel that the
 * activation graph shares. It ties those bindings to the view lifecycle and sends activate clicks
 * to setPassword with the url from the navigation arguments. It also sets test tags on the title,
 * inputs and button.
 */
package com.valvinex.auth.screens.activation

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.valvinex.android.auth.R
import com.valvinex.android.auth.databinding.FragmentSetPasswordBinding
import com.valvinex.auth.screens.setPassword.UiIdentifier
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindTextView
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.sharedGraphViewModel
import com.valvinex.components.viewBinding
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag

class SetPasswordFragment : BaseFragment(R.layout.fragment_set_password) {

    /**
     * Supplies the url that setPassword receives when activate is clicked.
     */
    private val navArgs by navArgs<ActivationCodeFragmentArgs>()

    // Shared with the other screens of the activation navigation graph
    private val viewModel: ActivationViewModel by sharedGraphViewModel(
        R.id.activation_graph
    )
    val binding: FragmentSetPasswordBinding by viewBinding(FragmentSetPasswordBinding::bind)

    private fun onActivateClick(view: View) {
        viewModel.setPassword(navArgs.url)
    }

    override fun createBinding(savedInstanceState: Bundle?): FragmentSetPasswordBinding {
        with(binding) {
            setupToolbar(appBarLayout)
            with(password) {
                // Bindings take viewLifecycleOwner, so they end with the view rather than the
                // fragment and are made again each time the view is.
                LifecycleBinding(this, viewLifecycleOwner).bindTextView(input, viewModel.password, true)
                collectError(viewModel.passwordError, viewLifecycleOwner)
            }
            with(confirmPassword) {
                LifecycleBinding(this, viewLifecycleOwner).bindTextView(input, viewModel.repeatPassword, true)
                collectError(viewModel.repeatPasswordError, viewLifecycleOwner)
            }
            LifecycleBinding(activate, viewLifecycleOwner).onClick(this@SetPasswordFragment::onActivateClick)

            title.setViewTestTag(CommonUiIdentifier.TextTitle)
            password.setViewTestTag(UiIdentifier.InputPassword)
            confirmPassword.setViewTestTag(UiIdentifier.InputPasswordConfirmation)
            activate.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
            // Hands the wired binding back to the caller.
            return this
        }
    }
}
