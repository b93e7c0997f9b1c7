package com.valvinex.components.screens

import android.os.Bundle
import androidx.compose.runtime.remember
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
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
import result.BaseResultViewModel
import result.ResultContract.ViewState
import uistate.State
import uistate.toState

class SuccessFragment : BaseFragment(R.layout.fragment_success) {
    private val navArgs by navArgs<SuccessFragmentArgs>()
    private val navigator by inject<DialogHandlers>()
    private val analytics by inject<AnalyticsFlowTracker>()
    val binding by viewBindingProperty(FragmentSuccessBinding::bind)

    override fun onBind(savedInstanceState: Bundle?): FragmentSuccessBinding {
        binding.composeView.setContent {
            BdTheme {
                // remember keeps one model for the life of this composition, so recomposition
                // neither rebuilds it nor rereads the navigation arguments.
                val model = remember {
                    // A null or blank button name falls back to the default button string, so the
                    // button never shows empty text.
                    SuccessScreenModel(
                        state = MutableStateFlow<ViewState>(
                            ViewState.ContentState(
                                mainText = navArgs.title,
                                additionalText = navArgs.subtitle,
                                buttonText = navArgs.buttonName?.nullIfBlank()
                                    ?: getString(R.string.default_button_name),
                            )
                        ).toState(),
                        analytics = analytics,
                        onButtonClicked = {
                            // The handler is looked up before the screen is closed and run afterwards
                            val actionHandler = navArgs.handlerId?.run {
                                (navigator.fullScreenHandler.handlerFor(this) as (() -> Unit)?)
                            }
                            findNavController().navigateUp()
                            navArgs.analyticsButtonEvent?.apply {
                                analyticsTracker.logEventWithParams(EmptyEvent(this))
                            }
                            actionHandler?.invoke()
                        }
                    )
                }
                SuccessScreen(model = model)
            }
        }
        return binding
    }

    /**
     * Holds a single content state built once from the navigation arguments; nothing in this model
     * changes it afterwards.
     */
    class SuccessScreenModel(
        private val state: State<ViewState>,
        analytics: AnalyticsFlowTracker,
        private val onButtonClicked: () -> Unit,
    ) : BaseResultViewModel(analytics) {

        override fun getState(): State<ViewState> = state

        /**
         * Every action the screen reports is treated as the button click and runs the callback
         * supplied by the fragment.
         */
        override fun handleAction() {
            onButtonClicked()
        }
    }
}
