/*
 * Builds the email-edit screen by wiring its view binding to EditEmailViewModel. The input view is
 * bound to the emailInput flow and shows errors from emailErrorState. One emailChanged flow drives
 * two things: it enables the apply button, and it switches the keyboard action between done and
 * none. Submitting by either the button or the keyboard's done key calls onAcceptChangesClicked,
 * so both paths behave the same.
 */
package com.valvinex.myData.screens.editEmail

import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import com.valvinex.android.myData.R
import com.valvinex.android.myData.databinding.FragmentEditEmailBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindImeOptions
import com.valvinex.components.extensions.bindTextView
import com.valvinex.components.extensions.enabled
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBinding
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import kotlinx.coroutines.flow.map
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditEmailFragment : BaseFragment(R.layout.fragment_edit_email) {

    private val viewModel by viewModel<EditEmailViewModel>()

    val binding by viewBinding(FragmentEditEmailBinding::bind)

    override fun createBinding(savedInstanceState: Bundle?): FragmentEditEmailBinding {
        setupToolbar(binding.appBarLayout)

        binding.emailInputView.apply {
            val inputView = this
            // Tying these subscriptions to viewLifecycleOwner makes them follow the view's
            // lifecycle rather than the fragment's, so they do not outlive the views they update.
            LifecycleBinding(inputView, viewLifecycleOwner).apply {
                bindTextView(inputView.input, viewModel.emailInput, true)

                // The keyboard offers "done" only while the change can be submitted
                bindImeOptions(
                    viewModel.emailChanged.map {
                        if (it) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NONE
                    }
                )
            }

            collectError(
                error = viewModel.emailErrorState,
                lifecycleOwner = viewLifecycleOwner
            )

            input.setupEditorInput()
            // The listener acts only while imeOptions is DONE, which happens when emailChanged
            // last emitted true. Returning false leaves the action unhandled, so nothing is
            // submitted while there is no change.
            input.setOnEditorActionListener { _, _, _ ->
                if (input.imeOptions == EditorInfo.IME_ACTION_DONE) {
                    viewModel.onAcceptChangesClicked()
                    true
                } else {
                    false
                }
            }
        }

        binding.applyButton.apply {
            LifecycleBinding(this, viewLifecycleOwner).apply {
                // This reads the same emailChanged flow as the IME option, so the button and the
                // keyboard submit are enabled and disabled together.
                enabled(viewModel.emailChanged)
                onClick { viewModel.onAcceptChangesClicked() }
            }
        }

        // Shared test identifiers let UI tests find the title and the submit button without
        // knowing this layout's view ids.
        binding.title.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.applyButton.setViewTestTag(CommonUiIdentifier.ButtonSubmit)

        return binding
    }
}

/** One line of text whose keyboard action (set by bindImeOptions) reaches the action listener. */
private fun EditText.setupEditorInput() {
    // If the field allowed several lines, the keyboard's action key would insert a newline instead
    // of firing the editor action listener.
    isSingleLine = true
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
}
