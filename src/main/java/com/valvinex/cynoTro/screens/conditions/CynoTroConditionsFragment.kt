/*
 * Shows the conditions screen. Koin builds the view model from the beneficiary and source
 * navigation arguments, and that view model supplies four titles and handles both clicks. The
 * fragment only copies text into views, forwards clicks and tags views for UI tests.
 */
package com.valvinex.cynoTro.screens.conditions

import android.os.Bundle
import android.view.View
import com.valvinex.android.cynoTro.R
import com.valvinex.android.cynoTro.databinding.FragmentCynoTroConditionsBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingProperty
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class CynoTroConditionsFragment : BaseFragment(R.layout.fragment_vzr_policy_conditions) {
    private val navArgs by navArgs<CynoTroConditionsFragmentArgs>()

    /**
     * Built lazily on first access, so navArgs are read at that point and passed to the Koin
     * definition in this order.
     */
    private val viewModel by viewModel<CynoTroConditionsViewModel> {
        parametersOf(navArgs.beneficiary, navArgs.source)
    }
    val binding by viewBindingProperty(FragmentCynoTroConditionsBinding::bind)

    /**
     * Runs inside with(binding), so the trailing binding is the value returned.
     */
    override fun createBinding(savedInstanceState: Bundle?) = with(binding) {
        setupToolbar(
            appbar,
            title = getString(R.string.vzr_policy_conditions_title),
        )
        // Titles are read once here; later changes in the view model do not reach these views.
        ammountView.title = viewModel.headline
        periodView.title = viewModel.subheadline
        regionView.title = viewModel.description
        serviceAvailabilityView.title = viewModel.footnote
        // Click handling is paired with viewLifecycleOwner rather than with the fragment itself.
        LifecycleBinding(allConditionsView, viewLifecycleOwner).onClick(::onAllConditionsClicked)
        LifecycleBinding(issueButton, viewLifecycleOwner).onClick(::onIssueClicked)

        ammountView.setViewTestTag(UiIdentifier.Amount)
        periodView.setViewTestTag(UiIdentifier.Period)
        regionView.setViewTestTag(UiIdentifier.Region)
        serviceAvailabilityView.setViewTestTag(UiIdentifier.ServiceAvailability)
        allConditionsView.setViewTestTag(UiIdentifier.AllConditions)
        // The submit button takes the shared identifier instead of a local UiIdentifier value.
        issueButton.setViewTestTag(CommonUiIdentifier.ButtonSubmit)

        binding
    }

    private fun onAllConditionsClicked(view: View) {
        viewModel.onTermsClicked()
    }

    private fun onIssueClicked(view: View) {
        viewModel.onAppealClicked()
    }
}
