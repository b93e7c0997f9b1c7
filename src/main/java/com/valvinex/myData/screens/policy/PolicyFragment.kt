/*
 * Sets up the policy screen around PolicyViewModel. The toolbar's documents item, the state view's
 * retry and the Compose screen's copy, action and add-relative clicks all call the view model. The
 * state view shows the view model's loading and dialog states. The Compose screen renders
 * policiesState. Creating the binding starts a load, so data is requested each time this runs.
 */
package com.valvinex.myData.screens.policy

import android.os.Bundle
import android.view.MenuItem
import androidx.compose.runtime.getValue
import app.navigation.actions2.LayoutIds
import res.MenuIds
import app.navigation.actions2.NavDestinationIds
import app.navigation.actions2.StringIds
import com.valvinex.android.myData.databinding.FragmentPolicyBinding
import com.valvinex.analytics.EventProvider
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.ScreenView
import com.valvinex.components.BaseFragment
import com.valvinex.components.viewBindingProperty
import com.valvinex.uiComponents.compose.components.collectAsStateLifecycleAware
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.myData.screens.policy.compose.PolicyScreen
import kotlinx.coroutines.flow.flowOf
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PolicyFragment : BaseFragment(LayoutIds.policyFragment), EventProvider {

    private val viewModel: PolicyViewModel by viewModel()
    val binding: FragmentPolicyBinding by viewBindingProperty(FragmentPolicyBinding::bind)

    override fun getEvent(): KmmEventWithParams = ScreenView("profile_policy")

    override fun createBinding(savedInstanceState: Bundle?) = binding.apply {
        setupToolbar(
            appBarLayout, menu = MenuIds.policyMenu, title = getString(StringIds.policyTitle),
            onMenuItemClick = mapOf(NavDestinationIds.documentsItem to { _: MenuItem -> viewModel.onDocumentClick() })
        )
        stateView.onRetryClick = { viewModel.onRetryClick() }
        stateView.bind(
            viewLifecycleOwner, flowOf(null),
            loading = viewModel.loadingState,
            error = viewModel.dialogState,
        )
        composeView.setContent {
            // Holds null until policiesState first emits, and PolicyScreen receives that null as
            // its state.
            val policies by viewModel.policiesState.collectAsStateLifecycleAware(null)
            BdTheme {
                PolicyScreen(
                    state = policies,
                    onCopyPolicyNumberClick = viewModel::onCopyTextClick,
                    onCopyFrontingPolicyNumberClick = viewModel::onCopyNumberClick,
                    onPolicyActionClick = viewModel::onPolicyActionClick,
                    onAddRelativeClick = viewModel::onAddRelativeButtonClick
                )
            }
        }

        // Runs on every binding creation, not only on a user swipe. It goes through the same entry
        // as a swipe refresh.
        viewModel.onSwipeRefresh()
    }
}
