/*
 * Sets up the login screen by connecting the views to a view model that is shared across the
 * navigation graph. Flows from the view model drive the error texts, the phone and password fields
 * and whether the login button is enabled. Clicks and menu selections go back to the view model as
 * single calls. Every binding is built on viewLifecycleOwner, so its work is tied to the view's
 * lifecycle rather than the fragment's. Test tags are set last so UI tests can find each view.
 */
package com.valvinex.auth.screens.login

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.findNavController
import com.valvinex.android.auth.R
import com.valvinex.android.auth.databinding.FragmentLoginBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindInputText
import com.valvinex.components.extensions.enabled
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBinding
import com.valvinex.uiComponents.extensions.collectOnStarted
import kotlinx.coroutines.flow.Flow
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * getBackStackEntry throws IllegalArgumentException when R.id.graph is not on the back stack, so
 * the lazy viewModel must only be read while this fragment is shown inside that graph.
 */
class LoginFragment : BaseFragment(R.layout.fragment_login) {
    // Shared with the other screens of the navigation graph
    private val viewModel: LoginViewModel by viewModel(
        ownerProducer = { findNavController().getBackStackEntry(R.id.graph) }
    )

    val binding by viewBinding(FragmentLoginBinding::bind)

    override fun initViews(savedInstanceState: Bundle?) {
        with(binding) {
            initAppBar(
                appBarLayout,
                menu = R.menu.menu_help,
                title = getString(R.string.password_login_screen_header_title),
                onMenuItemClick = mapOf(R.id.help to ::onMenuItemSelected)
            )

            // Using viewLifecycleOwner here, not the fragment, keeps a collection from outliving
            // the views it writes to after the view is destroyed.
            val errorsBinding = LifecycleBinding(otherErrorsTextView, viewLifecycleOwner)
            viewModel.generalErrorState.collectOnStarted(errorsBinding.lifecycleOwner) {
                otherErrorsTextView.text = it
                // An empty message hides the text with GONE, so it takes no layout space; any
                // non-empty message shows it.
                otherErrorsTextView.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            }

            val phoneBinding = LifecycleBinding(phone, viewLifecycleOwner)
            viewModel.phoneErrorState.collectOnStarted(phoneBinding.lifecycleOwner) { phone.setError(it) }
            // Each time the phone view calls onPhoneTyped, focus moves on to the password field.
            phone.onPhoneTyped = { focusPasswordInput(binding) }
            val phoneInput = phone.input
            LifecycleBinding(phoneInput, viewLifecycleOwner).bindInputText(viewModel.phoneState as Flow<CharSequence>, true)
            showKeyboardOnFocus(phoneInput)

            val passwordBinding = LifecycleBinding(password, viewLifecycleOwner)
            viewModel.passwordErrorState.collectOnStarted(passwordBinding.lifecycleOwner) { password.setError(it) }
            val passwordInput = password.input
            LifecycleBinding(passwordInput, viewLifecycleOwner).bindInputText(viewModel.passwordState as Flow<CharSequence>, true)

            LifecycleBinding(forgotPassword, viewLifecycleOwner).onClick(::onForgotPasswordClicked)

            val loginBinding = LifecycleBinding(login, viewLifecycleOwner)
            // The button's enabled state follows isLoginEnabled, and a disabled button does not
            // deliver clicks, so login() runs only while that flow allows it.
            loginBinding.enabled(viewModel.isLoginEnabled)
            loginBinding.onClick(::onLoginClicked)

            // These tags give UI tests stable identifiers for each view.
            title.setViewTestTag(CommonUiIdentifier.TextTitle)
            phone.setViewTestTag(UiIdentifier.InputTelephone)
            password.setViewTestTag(UiIdentifier.InputPassword)
            forgotPassword.setViewTestTag(UiIdentifier.ButtonPasswordReset)
            login.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
            otherErrorsTextView.setViewTestTag(CommonUiIdentifier.TextError)
        }
    }

    private fun focusPasswordInput(binding: FragmentLoginBinding) {
        binding.apply {
            password.input.requestFocus()
        }
    }

    private fun onMenuItemSelected(item: MenuItem) {
        viewModel.onLoginClick()
    }

    private fun onForgotPasswordClicked(view: View) {
        viewModel.onResetPasswordClick()
    }

    private fun onLoginClicked(view: View) {
        viewModel.login()
    }
}
