/*
 * Shows the start screen with an animation whose file, repeat count and size all come from
 * StartViewModelNew. It hides the toolbar and bottom navigation, and reports an app-start
 * analytics event through EventProvider.
 */
package com.valvinex.screens

import android.os.Bundle
import androidx.core.view.updateLayoutParams
import com.valvinex.analytics.EventProvider
import com.valvinex.android.R
import com.valvinex.android.databinding.FragmentStartBinding
import com.valvinex.base.extensions.dpToPxInt
import com.valvinex.components.BaseFragment
import com.valvinex.components.viewBinding
import analytics.auth.AuthAppStartEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class StartFragment : BaseFragment(R.layout.fragment_start), EventProvider {

    private val viewModel by viewModel<StartViewModelNew>()

    val binding by viewBinding(FragmentStartBinding::bind)

    /**
     * The view model gives width and height in dp, and they are converted to pixels before layout.
     * Playback starts as soon as the views are set up.
     */
    override fun initViews(savedInstanceState: Bundle?) = binding.run {
        animation.setAnimation(viewModel.animation.name)
        animation.repeatCount = viewModel.animation.repeatCount
        animation.updateLayoutParams {
            height = viewModel.animation.height.dpToPxInt()
            width = viewModel.animation.width.dpToPxInt()
        }
        animation.playAnimation()
    }

    /**
     * Runs at construction, before the fragment's view is created, so the visibility flags are
     * already set when the screen is first laid out.
     */
    init {
        setToolbarVisibleFlag(false)
        setBottomNavVisible(false)
    }

    override fun getEvent() = AuthAppStartEvent
}
