/*
 * Shows the dislike feedback screen and forwards its actions to DislikeViewModel. The toolbar skip
 * item calls skipFeedback, the send button submits the input text, and the input gets a hint and
 * keyboard-on-focus behaviour. It tags the title, subtitle, input and button for UI tests. It
 * reports the screen as shown whenever the base class checks isScopeShownDirectly.
 */
package com.valvinex.features.appRater.screens.dislike

import android.os.Bundle
import android.view.MenuItem
import com.valvinex.appRater.screens.dislike.UiIdentifier
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingProperty
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import databinding.DislikeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import res.Ids
import res.Layouts
import res.Menus
import res.Strings

class RaterDislikeFragment : BaseFragment(
    Layouts.fragmentRaterDislike,
    Ids.container,
    named("app_rater")
) {

    private val viewModel by viewModel<DislikeViewModel>()

    val binding by viewBindingProperty(DislikeBinding::bind)

    /**
     * The shown event is sent on every call of this check, before the base class result is
     * returned.
     */
    override fun isScopeShownDirectly(): Boolean {
        viewModel.onScreenShown()
        return super.isScopeShownDirectly()
    }

    override fun createBinding(savedInstanceState: Bundle?): DislikeBinding {
        val binding = this.binding
        setupToolbar(
            binding.appBarLayout,
            Menus.raterDislike,
            onMenuItemClick = mapOf(
                Ids.skip to { _: MenuItem -> viewModel.skipFeedback() }
            )
        )
        LifecycleBinding(binding.sendButton, viewLifecycleOwner).onClick {
            // A null text from the input is sent as an empty string, so submitFeedback always gets
            // a non-null value; blank text is then tracked as no feedback.
            viewModel.submitFeedback(binding.feedbackInput.input.text?.toString() ?: "")
        }
        binding.feedbackInput.input.apply {
            // ties the input to the view lifecycle
            LifecycleBinding(this, viewLifecycleOwner)
            hint = getString(Strings.feedbackHint)
            showKeyboardOnFocus(this)
        }

        binding.title.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.desc.setViewTestTag(CommonUiIdentifier.TextSubtitle)
        binding.feedbackInput.input.setViewTestTag(UiIdentifier.InputFeedback)
        binding.sendButton.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
        return binding
    }
}
