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

    override val analyticsEvent = ScreenView("profile_policy")

    override fun onBind(savedInstanceState: Bundle?) = binding.apply {
        // Only the documents menu item gets a listener here; any other item in the policy menu has
        // no handler in this map.
        setupAppBar(
            appBarLayout, menuResId = MenuIds.policyMenu, title = j0(StringIds.policyTitle),
            onListeners = mapOf(NavDestinationIds.documentsItem to { _: MenuItem -> viewModel.onDocumentClick() })
        )
        stateView.setOnRetryClick { viewModel.onRetryClick() }
        // The second argument is a flow that emits a single null and completes. Screen and dialog
        // states come from the view model.
        stateView.observe(
            viewLifecycleOwner, flowOf(null),
            screenStateFlow = viewModel.getScreenState(),
            dialogStateFlow = viewModel.getDialogState(),
            isRefreshable = true
        )
        composeView.setContent {
            // PolicyScreen gets null until the policies flow first emits, so it must render a null
            // state.
            val policies by viewModel.getPoliciesState().collectAsStateLifecycleAware(null)
            BdTheme {
                PolicyScreen(
                    state = policies,
                    onCopyPolicyNumberClick = viewModel::onCopyPolicyNumberClicked,
                    onCopyFrontingPolicyNumberClick = viewModel::onCopyFrontingPolicyNumberClicked,
                    onPolicyActionClick = viewModel::onPolicyActionClicked,
                    onAddRelativeClick = viewModel::onAddRelativeButtonClick
                )
            }
        }

        // Runs on every bind, after the retry handler, state observer and content are set, so each
        // newly bound view starts a request.
        viewModel.onSwipeRefresh()
    }
}
