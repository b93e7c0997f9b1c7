/*
 * Shows the rater start screen and forwards its skip menu item, like and dislike buttons to
 * RaterStartViewModel, which owns tracking, impression status and navigation. The base class
 * receives the layout, a destination id and the app_rater qualifier; createBinding wires the
 * views.
 */
package com.valvinex.features.appRater.screens.start

import android.os.Bundle
import android.view.MenuItem
import com.valvinex.analytics.ScreenShownEventProvider
import com.valvinex.android.appRater.R
import com.valvinex.android.appRater.databinding.FragmentRaterStartBinding
import com.valvinex.appRater.screens.start.UiIdentifier
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingFactory
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.rater.analytics.ShownEvent

internal class RaterStartFragment :
    BaseFragment(R.layout.fragment_rater_start, R.id.rater_start, named("app_rater")),
    ScreenShownEventProvider {

    val binding: FragmentRaterStartBinding by viewBindingFactory(FragmentRaterStartBinding::bind)
    private val viewModel: RaterStartViewModel by viewModel()
    override val event = ShownEvent

    /**
     * Each call reports a back press to the view model, sending the back event and a SKIPPED
     * impression, before returning the base result unchanged.
     */
    override fun isScopeShownDirectly(): Boolean {
        viewModel.onBackPressed()
        return super.isScopeShownDirectly()
    }

    override fun createBinding(savedInstanceState: Bundle?): FragmentRaterStartBinding = binding.apply {
        // No navigation icon is set; the skip menu item id maps to onSkip.
        setupToolbar(
            appBarLayout,
            R.menu.menu_rater_start,
            navigationIcon = null,
            onMenuItemClick = mapOf(R.id.raterStartBtnSkip to { _: MenuItem -> viewModel.onSkip() })
        )
        // The subtitle string's placeholder is filled with DefaultLabels.label.
        desc.text = getString(R.string.rater_start_subtitle, DefaultLabels.label)
        // Click handlers are bound to the view lifecycle owner rather than the fragment's.
        LifecycleBinding(dislikeButton, viewLifecycleOwner).onClick { viewModel.onDislike() }
        LifecycleBinding(likeButton, viewLifecycleOwner).onClick { viewModel.onLikeClicked() }
        title.setViewTestTag(CommonUiIdentifier.TextTitle)
        desc.setViewTestTag(CommonUiIdentifier.TextSubtitle)
        dislikeButton.setViewTestTag(UiIdentifier.ButtonDislike)
        likeButton.setViewTestTag(UiIdentifier.ButtonLike)
    }
}
