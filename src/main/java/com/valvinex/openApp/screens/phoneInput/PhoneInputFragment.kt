/*
 * Builds the phone-entry screen and wires it to PhoneInputViewModel. The toolbar's support item
 * calls the view model's support action. The input field shows formattedPhone and collects its
 * error text from rawPhone. The keyboard's Done key and the proceed button both call into the view
 * model, which runs the same phone check for either. The field and button bindings are tied to
 * viewLifecycleOwner, and test tags go on the title, input and button.
 */
package com.valvinex.openApp.screens.phoneInput

import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import auth.fragments.AuthKmmFragment
import com.valvinex.android.openApp.R
import com.valvinex.android.openApp.databinding.FragmentPhoneInputBinding
import com.valvinex.auth.screens.phoneInput.UiIdentifier
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindImeActionToInput
import com.valvinex.components.extensions.bindTextView
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingProperty
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhoneInputFragment : AuthKmmFragment(R.layout.fragment_phone_input) {

    private val viewModel by viewModel<PhoneInputViewModel>()

    val binding by viewBindingProperty(FragmentPhoneInputBinding::bind)

    override fun createBinding(savedInstanceState: Bundle?) = binding.apply {
        setupToolbar(
            appBarLayout,
            R.menu.menu_support,
            onMenuItemClick = mapOf(R.id.action_call_support to { _: MenuItem -> viewModel.callSupport() })
        )
        title.text = viewModel.title
        // Pairs the phone view with the view lifecycle owner, and the error, text and IME bindings
        // below all use this one pairing.
        val phoneInputBinding = LifecycleBinding(phoneInputView, viewLifecycleOwner)
        phoneInputView.collectError(viewModel.rawPhone, phoneInputBinding.lifecycleOwner)
        phoneInputBinding.bindTextView(phoneInputView.input, viewModel.formattedPhone, true)
        // Sets the keyboard action key to Done, the same action code that the next line listens
        // for.
        phoneInputView.input.imeOptions = EditorInfo.IME_ACTION_DONE
        phoneInputBinding.bindImeActionToInput(EditorInfo.IME_ACTION_DONE, viewModel::onInputActionDone)
        showKeyboardOnFocus(phoneInputView.input)

        // The button gets its own lifecycle pairing, and a click leads to the same check as the
        // keyboard Done key.
        LifecycleBinding(proceed, viewLifecycleOwner).onClick {
            viewModel.onProceedClick()
        }

        title.setViewTestTag(CommonUiIdentifier.TextTitle)
        phoneInputView.setViewTestTag(UiIdentifier.InputTelephone)
        proceed.setViewTestTag(CommonUiIdentifier.ButtonSubmit)

    }
}
