/*
 * Shows the onboarding screen and inflates the layout through view binding. The description text
 * is formatted with DefaultLabels.label. Both buttons forward their clicks to the view model,
 * which handles the analytics and navigation, so the fragment keeps no state of its own.
 */
package com.valvinex.features.galviVex.screens.onboarding

import android.os.Bundle
import com.valvinex.android.galviVex.databinding.FragmentMedProgrammOnboardingBinding
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.Layouts
import resources.Strings

class GalviVexOnboardingFragment : BaseFragment(Layouts.galviVexOnboarding) {
    val binding by viewBinding(FragmentMedProgrammOnboardingBinding::bind)
    private val viewModel by viewModel<GalviVexOnboardingViewModel>()

    override fun createBinding(savedInstanceState: Bundle?): FragmentMedProgrammOnboardingBinding {
        return binding.apply {
            LifecycleBinding(description, viewLifecycleOwner)
            description.text = getString(Strings.onboardingDescription, DefaultLabels.label)
            // The close button maps to the "not now" path, which leaves the screen without calling
            // the show use case.
            LifecycleBinding(closeButton, viewLifecycleOwner).onClick {
                viewModel.onNotNowClicked()
            }
            LifecycleBinding(actionButton, viewLifecycleOwner).onClick {
                viewModel.onActionClicked()
            }
        }
    }
}
