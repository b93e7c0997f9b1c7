/*
 * Shows a list of choices taken from a ChoiceHandler, which is looked up in the injected
 * DialogHandlers registry through its toastHandler under the handler id from the navigation
 * arguments. onCreate must run first: it stores the handler, or leaves the screen when the lookup
 * returns null. initViews then fills the app bar, caption and message and adds one button per
 * choice. Each button's click asks the same handler which action to take.
 */
package com.valvinex.components.screens

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvinex.android.components.databinding.FragmentChoiseBinding
import com.valvinex.arch.managers.navigator.ChoiceHandler
import com.valvinex.arch.managers.navigator.DialogHandlers
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.setTextOrHide
import com.valvinex.components.viewBinding
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.getResourceIdAttr
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject
import app.navigation.actions.ColorResources
import app.navigation.actions.LayoutRes

internal class ChoiceFragment : BaseFragment(LayoutRes.fragmentChoice) {

    private val navArgs by navArgs<ChoiceFragmentArgs>()
    val binding by viewBinding(FragmentChoiseBinding::bind)
    private val registry by inject<DialogHandlers>()
    /**
     * Stays uninitialized when onCreate finds no handler; initViews checks this before touching
     * it.
     */
    private lateinit var handler: ChoiceHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The return inside run exits onCreate right after navigateUp, so handler is never
        // assigned on this path.
        handler = registry.toastHandler.peekHandler(navArgs.handlerId) as ChoiceHandler?
            ?: run {
                findNavController().navigateUp()
                return
            }
    }

    override fun initViews(savedInstanceState: Bundle?) = binding.run {
        // Reading an unassigned lateinit would throw, so all view setup is skipped when the lookup
        // failed.
        if (!this@ChoiceFragment::handler.isInitialized) return@run
        initAppBar(appBarLayout, title = handler.title)
        caption.setTextOrHide(handler.actionText)
        text.setTextOrHide(handler.message)
        // Buttons are appended in the order of choices; an empty list leaves the container without
        // buttons.
        handler.choices.forEach { choice ->
            buttonContainer.addView(
                MaterialButton(
                    requireContext(),
                    null,
                    ColorResources.choiceButtonStyle
                ).apply {
                    val context = this.context
                    // The text appearance is a theme attribute, so it is resolved to a style
                    // resource id through the button's own context.
                    setTextAppearance(context.getResourceIdAttr(ColorResources.choiceButtonTextAppearance))
                    text = choice.title
                    gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                    setOnClickListener {
                        // Only CloseScreen leaves the screen; Nothing keeps it open, so further
                        // choices can be clicked.
                        when (this@ChoiceFragment.handler.resolveAction(choice)) {
                            ChoiceHandler.Action.Nothing -> Unit
                            ChoiceHandler.Action.CloseScreen -> findNavController().navigateUp()
                        }
                    }
                }, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }

        // These tags let UI tests find the caption, the message and the button container.
        caption.setViewTestTag(CommonUiIdentifier.TextTitle)
        text.setViewTestTag(CommonUiIdentifier.TextSubtitle)
        buttonContainer.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
    }
}
