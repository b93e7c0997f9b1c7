/*
 * Shows a Compose success screen inside a fragment, filling it from navigation arguments. The
 * fragment builds a SuccessScreenModel whose state is a content state created once from those
 * arguments. The model's handleAction hands the button press back to a callback defined here. That
 * callback closes the screen, logs an analytics event if one was passed, and then runs a handler
 * registered under the handlerId argument, if there is one.
 */
package com.valvinex.components.screens

import android.os.Bundle
import androidx.compose.runtime.remember
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.koin.android.ext.android.inject
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.EmptyEvent
import com.valvinex.android.components.R
import com.valvinex.android.components.databinding.FragmentSuccessBinding
import com.valvinex.arch.managers.navigator.DialogHandlers
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.components.BaseFragment
import com.valvinex.components.viewBindingProperty
import com.valvinex.uiComponents.compose.theme.BdTheme
import kotlinx.coroutines.flow.MutableStateFlow
import app.auth.state.ResultViewModel as BaseResultViewModel
import app.auth.state.StatefulViewModel.ViewState
import reactive.ReadOnlyState as State
import reactive.asReadOnlyState as toState

class SuccessFragment : BaseFragment(R.layout.fragment_success) {
    private val navArgs by navArgs<SuccessFragmentArgs>()
    private val navigator by inject<DialogHandlers>()
    private val analytics by inject<AnalyticsFlowTracker>()
    val binding by viewBindingProperty(FragmentSuccessBinding::bind)

    override fun createBinding(savedInstanceState: Bundle?): FragmentSuccessBinding {
        binding.composeView.setContent {
            BdTheme {
                // remember keeps a single model across recompositions, so the state flow and the
                // click callback are not rebuilt each time the content redraws.
                val model = remember {
                    // The button title falls back to the default_button_name string when
                    // buttonName is null or blank. For example, a buttonName of "  " shows the
                    // default text.
                    SuccessScreenModel(
                        state = MutableStateFlow<ViewState>(
                            ViewState.ContentState(
                                title = navArgs.title,
                                subTitle = navArgs.subtitle,
                                buttonTitle = navArgs.buttonName?.nullIfBlank()?.toString()
                                    ?: getString(R.string.default_button_name),
                            )
                        ).toState(),
                        analytics = analytics,
                        onButtonClicked = {
                            // The handler is looked up before the screen is closed and run afterwards
                            val actionHandler = navArgs.handlerId?.run {
                                (navigator.fullScreenHandler.peekHandler(this) as (() -> Unit)?)
                            }
                            findNavController().navigateUp()
                            navArgs.analyticsButtonEvent?.apply {
                                // The event carries the analyticsButtonEvent value. Nothing is
                                // logged when that argument is null.
                                analyticsTracker.logEventWithParams(EmptyEvent(this))
                            }
                            actionHandler?.invoke()
                        }
                    )
                }
                SuccessScreen(viewModel = model)
            }
        }
        return binding
    }

    /**
     * The state flow is created inside the fragment and no other code keeps a reference to it, so
     * the screen content stays as first built.
     */
    class SuccessScreenModel(
        override val state: State<ViewState>,
        analytics: AnalyticsFlowTracker,
        private val onButtonClicked: () -> Unit,
    ) : BaseResultViewModel(analytics) {

        /**
         * Every action the base view model dispatches here goes to the fragment's button callback.
         */
        override fun handleAction() {
            onButtonClicked()
        }
    }
}
