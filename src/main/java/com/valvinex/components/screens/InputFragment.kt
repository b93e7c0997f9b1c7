/*
 * Asks for one line of text, taking the title, hint and button label from the navigation
 * arguments. The button click clears back stack history and navigates up. It then looks up a
 * callback in the registry's progressHandler under handlerId and passes it the typed text, with
 * null text sent as an empty string. If the lookup returns null, nothing is invoked.
 */
package com.valvinex.components.screens

import android.os.Bundle
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvinex.android.norveTro.databinding.FragmentWithInputBinding
import com.valvinex.arch.managers.navigator.DialogHandlers
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingProperty
import org.koin.android.ext.android.inject
import app.navigation.actions.LayoutRes

internal class InputFragment : BaseFragment(LayoutRes.fragmentInput) {

    private val navArgs by navArgs<InputFragmentArgs>()
    private val registry by inject<DialogHandlers>()
    val binding by viewBindingProperty(FragmentWithInputBinding::bind)
    /**
     * Every call clears the back stack history before returning the inherited
     * value.
     */
    override fun isScopeShownDirectly(): Boolean {
        clearBackStackHistory()
        return super.isScopeShownDirectly()
    }

    override fun createBinding(savedInstanceState: Bundle?) = binding.apply {
        initAppBar(appBarLayout, title = navArgs.title)
        inputView.input.apply {
            LifecycleBinding(this, viewLifecycleOwner)
            hint = navArgs.hint
            setupInput(this)
        }
        // The binding object is kept so that onClick can attach the click handler to nextButton.
        val nextButtonBinding = LifecycleBinding(nextButton, viewLifecycleOwner)
        nextButton.text = navArgs.button
        nextButtonBinding.onClick {
            // The screen is closed before the callback runs, so the callback receives the text
            // after navigation has already been requested.
            clearBackStackHistory()
            findNavController().navigateUp()
            (registry.progressHandler.peekHandler(navArgs.handlerId) as ((String) -> Unit)?)
                ?.invoke(inputView.input.text?.toString().orEmpty())
        }
    }
}

/** One line of text for the answer. */
private fun setupInput(input: EditText) {
    input.isSingleLine = true
}
