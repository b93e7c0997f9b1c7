/*
 * Shows the add-relative screen: onBind fills the compose view with InputValviNexIdScreen inside
 * BdTheme, handing it the view model, a localized title and the back handler, while getEvent
 * reports a screen-view analytics event for this screen.
 */
package com.valvinex.myData.screens.policy

import android.os.Bundle
import app.ui.bindings.ComposeViewBinding
import com.valvinex.analytics.EventProvider
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.ScreenView
import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.myData.screens.policy.compose.InputValviNexIdScreen
import com.valvinex.uiComponents.compose.theme.BdTheme
import androidx.compose.ui.res.stringResource
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.navigation.actions2.StringIds

class AddRelativeFragment : ComposeKmmFragment(), EventProvider {

    /**
     * Resolved lazily through Koin and scoped to this fragment, so its flows survive configuration
     * changes.
     */
    private val viewModel: AddRelativeViewModel by viewModel()

    override fun getEvent(): KmmEventWithParams = ScreenView("profile_policy_childPolicyActivation")

    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding {
        return binding.apply {
            composeView.setContent {
                BdTheme {
                    InputValviNexIdScreen(
                        viewModel = viewModel,
                        title = stringResource(StringIds.addRelativeTitle),
                        onBackClick = onBackClick
                    )
                }
            }
        }
    }
}
