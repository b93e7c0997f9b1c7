/*
 * Builds the phone edit screen by binding its views to a view model shared across the my-data
 * navigation graph. The field's text is tied to phoneNumber. canAccept drives both the keyboard
 * action and the apply button's enabled state, so both ways of accepting lead to
 * onAcceptChangesClicked and are offered only when accepting is allowed. The field gets a phone
 * keyboard, and test tags mark the title and apply button.
 */
package com.valvinex.myData.screens.editPhone

import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import com.valvinex.android.myData.R
import com.valvinex.android.myData.databinding.FragmentEditPhoneBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindImeActionToInput
import com.valvinex.components.extensions.bindImeOptions
import com.valvinex.components.extensions.bindTextView
import com.valvinex.components.extensions.enabled
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBinding
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import kotlinx.coroutines.flow.map
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditPhoneFragment : BaseFragment(layoutId = R.layout.fragment_edit_phone) {

    // Shared with the other screens of the navigation graph
    private val viewModel: EditPhoneViewModel by viewModel(
        ownerProducer = { findNavController().getBackStackEntry(R.id.my_data_graph) }
    )

    val binding: FragmentEditPhoneBinding by viewBinding(FragmentEditPhoneBinding::bind)

    override fun createBinding(
        savedInstanceState: Bundle?
    ): FragmentEditPhoneBinding {
        val binding = this.binding
        with(binding) {

            setupToolbar(appBarLayout)

            val phoneField = phoneInputView

            with(LifecycleBinding(phoneField, viewLifecycleOwner)) {
                // The first use of viewModel resolves the my_data_graph back stack entry. It
                // throws IllegalArgumentException if this fragment is not shown inside that graph.
                bindTextView(phoneField.input, viewModel.phoneNumber, true)

                // While accepting is not allowed, the IME action is NONE, so the keyboard shows no
                // done key that would trigger the DONE binding below.
                bindImeOptions(
                    viewModel.canAccept.map { canAccept ->
                        if (canAccept) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NONE
                    }
                )

                bindImeActionToInput(EditorInfo.IME_ACTION_DONE, viewModel::onAcceptChangesClicked)
            }

            setupInput(
                view = phoneField.input
            )

            val apply = applyButton

            with(LifecycleBinding(apply, viewLifecycleOwner)) {
                enabled(viewModel.canAccept)

                onClick(action = { viewModel.onAcceptChangesClicked() })
            }

            title.setViewTestTag(id = CommonUiIdentifier.TextTitle)

            applyButton.setViewTestTag(id = CommonUiIdentifier.ButtonSubmit)

        }
        return binding
    }
}

/** A phone keyboard for the number field. */
private fun setupInput(view: EditText) {
    view.inputType = InputType.TYPE_CLASS_PHONE
}
