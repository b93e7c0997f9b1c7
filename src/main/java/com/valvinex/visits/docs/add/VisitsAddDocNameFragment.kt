/*
 * Collects the document name. The input is bound to flowViewModel.searchQueryState, and both the
 * keyboard Done action and the button call continueScreen.onContinueClick. The button's colours
 * and label come from NameButtonStateFlow, which is built from the same query state and view model
 * and collected only while the view is resumed. Accessibility focus goes to the input when the
 * view is created and to the description text on each resume, and onDestroyView clears back stack
 * history through the base fragment.
 */
package com.valvinex.visits.docs.add

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.valvinex.android.visits.R
import com.valvinex.android.visits.databinding.FragmentVisitsAddDocNameBinding
import com.valvinex.base.extensions.launchWhenResumed
import com.valvinex.base.extensions.resolveColorAttr
import com.valvinex.components.extensions.LifecycleBinding as ViewLifecycleBinding
import com.valvinex.components.extensions.bindImeAction
import com.valvinex.components.extensions.bindInputText
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingProperty
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.collectWhenResumed
import com.valvinex.visits.docs.add.base.VisitsAddDocBaseFragment
import com.valvinex.visits.docs.add.flow.NameButtonStateFlow

/**
 * Экран ввода названия документа.
 */
internal class VisitsAddDocNameFragment :
    VisitsAddDocBaseFragment(R.layout.fragment_visits_add_doc_name) {

    private val bindingProperty = viewBindingProperty(FragmentVisitsAddDocNameBinding::bind)
    private val binding: FragmentVisitsAddDocNameBinding by bindingProperty

    override fun onDestroyView() {
        clearBackStackHistory()
        super.onDestroyView()
    }

    override fun createBinding(savedInstanceState: Bundle?): FragmentVisitsAddDocNameBinding {
        val binding = binding
        binding.input.apply {
            ViewLifecycleBinding(this, viewLifecycleOwner).apply {
                bindInputText(flowViewModel.searchQueryState, true)
                // Done on the keyboard has the same effect as tapping the button, so the user can
                // finish the screen without leaving the keyboard.
                bindImeAction(EditorInfo.IME_ACTION_DONE, flowViewModel.continueScreen::onContinueClick)
            }
            requestAccessibilityFocus(this)
        }
        ViewLifecycleBinding(binding.button, viewLifecycleOwner).onClick { onSubmitClick(it) }
        // Each emitted state carries colour attributes, not colour values. They are resolved
        // against the button's context theme before use, and the background is set as a tint list
        // holding one colour for every state.
        NameButtonStateFlow(flowViewModel.searchQueryState, flowViewModel).collectWhenResumed(viewLifecycleOwner) { state ->
            with(binding.button) {
                backgroundTintList =
                    ColorStateList.valueOf(context.resolveColorAttr(state.backgroundColor))
                setTextColor(context.resolveColorAttr(state.textColor))
                setText(state.text)
            }
        }

        binding.heading.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.text.setViewTestTag(CommonUiIdentifier.TextSubtitle)
        binding.input.setViewTestTag(CommonUiIdentifier.Input)
        binding.button.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
        return binding
    }

    private fun onSubmitClick(view: View) = flowViewModel.continueScreen.onContinueClick()

    override fun onResume() {
        super.onResume()
        // Runs once the view is resumed and moves accessibility focus from the input, where
        // createBinding put it, to the description text each time the screen comes back.
        viewLifecycleOwner.launchWhenResumed {
            requestAccessibilityFocus(binding.text)
        }
    }
}
