/*
 * Builds the set-password screen by binding its layout views to the view model's observable state
 * and actions, each binding scoped to viewLifecycleOwner. The view model is created from the
 * navigation argument withPassport, which also drives whether the passport field and its hint are
 * shown. createBinding wires the toolbar help action, title, passport code, hint, both password
 * fields and the proceed button, then sets UI test tags and returns the binding.
 */
package com.valvinex.openApp.screens.setPassword

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.valvinex.android.openApp.R
import com.valvinex.android.openApp.databinding.FragmentKmmSetPasswordBinding
import com.valvinex.auth.screens.setPassword.UiIdentifier
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindError
import com.valvinex.components.extensions.bindMaxLength
import com.valvinex.components.extensions.bindText
import com.valvinex.components.extensions.bindTextView
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.visibility
import com.valvinex.components.viewBinding
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import auth.fragments.AuthKmmFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SetPasswordFragment : AuthKmmFragment(R.layout.fragment_kmm_set_password) {

    private val navArgs: SetPasswordFragmentArgs by navArgs()
    /**
     * The factory runs on first access of viewModel, which happens inside createBinding, so
     * navArgs is read only once the fragment's arguments exist.
     */
    private val viewModel: SetPasswordViewModel by viewModel {
        parametersOf(SetPasswordViewModel.Input(navArgs.withPassport))
    }
    /**
     * Built with FragmentKmmSetPasswordBinding::bind, so it wraps the view inflated from the
     * layout given to AuthKmmFragment rather than inflating a new one.
     */
    val binding: FragmentKmmSetPasswordBinding by viewBinding(FragmentKmmSetPasswordBinding::bind)

    override fun createBinding(savedInstanceState: Bundle?): FragmentKmmSetPasswordBinding {
        binding.appBarLayout.apply {
            setupToolbar(
                this,
                R.menu.menu_help,
                onMenuItemClick = mapOf(
                    R.id.help to { _ -> viewModel.callSupport() },
                )
            )
        }
        LifecycleBinding(binding.title, viewLifecycleOwner).bindText(viewModel.title)
        binding.passport.apply {
            // Each field gets its own LifecycleBinding on viewLifecycleOwner, so its bindings
            // follow the view's lifecycle rather than the fragment's.
            val passportBinding = LifecycleBinding(this, viewLifecycleOwner)
            passportBinding.visibility(viewModel.withPassport)
            passportBinding.bindTextView(input, viewModel.code, true)
            passportBinding.bindError(viewModel.codeError)
            // The passport input's maximum length comes from pinLength.
            passportBinding.bindMaxLength(viewModel.pinLength)
        }
        binding.passportHint.apply {
            val hintBinding = LifecycleBinding(this, viewLifecycleOwner)
            // The hint shows buttonTitle and uses the same withPassport visibility as the passport
            // field.
            hintBinding.bindText(viewModel.buttonTitle)
            hintBinding.visibility(viewModel.withPassport)
        }
        binding.password.apply {
            val passwordBinding = LifecycleBinding(this, viewLifecycleOwner)
            passwordBinding.bindTextView(input, viewModel.password, true)
            // Errors go through the field's collectError with the binding's lifecycle owner, not
            // through bindError as for the passport field.
            collectError(viewModel.passwordError, passwordBinding.lifecycleOwner)
        }
        binding.confirmPassword.apply {
            val confirmBinding = LifecycleBinding(this, viewLifecycleOwner)
            confirmBinding.bindTextView(input, viewModel.repeatPassword, true)
            collectError(viewModel.repeatPasswordError, confirmBinding.lifecycleOwner)
        }
        LifecycleBinding(binding.proceed, viewLifecycleOwner).onClick {
            viewModel.onProceedButtonClick()
        }
        //  setting up TEST TAGS
        binding.title.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.passport.setViewTestTag(UiIdentifier.InputPassport)
        binding.passportHint.setViewTestTag(UiIdentifier.InputPassportHint)
        binding.password.setViewTestTag(UiIdentifier.InputPassword)
        binding.confirmPassword.setViewTestTag(UiIdentifier.InputPasswordConfirmation)
        binding.proceed.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
        // Returns the delegated binding, the same instance the steps above configured.
        return binding
    }
}
