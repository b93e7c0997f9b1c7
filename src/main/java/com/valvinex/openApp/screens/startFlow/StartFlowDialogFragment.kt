/*
 * A dialog fragment with no UI. On creation it hands its navigation arguments to a view model, and
 * building that view model routes the auth flow. The fragment then dismisses itself. Koin resolves
 * the view model in a scope tied to the auth navigation graph.
 */
package com.valvinex.openApp.screens.startFlow

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.valvinex.R
import com.valvinex.arch.extensions.setNavigationResultTwo
import com.valvinex.components.dialogs.ScopedFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class StartFlowDialogFragment : ScopedFragment(
    scopedNavGraphId = R.id.auth_graph,
    scopeQualifier = named("com.valvinex.auth.kmm_auth"),
) {

    private val args: StartFlowDialogFragmentArgs by navArgs()
    /**
     * The view model is created lazily on first access, with a StartFlowViewModel.Input built from
     * the nav args.
     */
    private val viewModel: StartFlowViewModel by viewModel { createParameters() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationResultTwo()
        // Resolving the view model starts the auth flow
        viewModel
        // The fragment is dismissed inside onCreate, so nothing is ever shown. Routing must
        // already have run on the line above.
        dismiss()
    }

    private fun createParameters(): ParametersHolder =
        parametersOf(
            StartFlowViewModel.Input(
                startScreen = args.startScreen,
                phoneNumber = args.phoneNumber,
            )
        )
}
