package com.valvinex.myData.screens.editEmail

import androidx.lifecycle.viewModelScope
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.android.myData.R
import com.valvinex.arch.managers.navigator.MapNavigator
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.base.domain.StringResources
import kotlinx.coroutines.launch
import result.ResultContract
import app.auth.state.ResultViewModel

class EditEmailSuccessViewModelImpl(
    private val stringsProvider: StringResources,
    private val externalNavigator: MapNavigator,
    private val coreNavigator: NavigationEventSource,
    analytics: AnalyticsFlowTracker,
) : ResultViewModel(analytics) {

    companion object {
        /**
         * simpleName is null for anonymous classes, so the Java class name is used in that case.
         */
        val TAG = "${EditEmailSuccessViewModelImpl::class.simpleName ?: EditEmailSuccessViewModelImpl::class.java.name}"
    }

    override fun onReset() {
        // Dismissing or resetting only closes this screen and does not open the main screen.
        coreNavigator.navigateBack()
    }

    override fun handleAction() {
        coreNavigator.apply {
            // This screen is popped first, then the main screen opens through the external
            // navigator.
            this.navigateBack()
            externalNavigator.goToMain()
        }
    }


    init {
        viewModelScope.launch {
            // The content state is set once, when the view model is created.
            stateFlowMutable.value = ResultContract.ViewState.ContentState(
                title = stringsProvider(R.string.tsp_password_email_change_success_title),
                description = stringsProvider(R.string.tsp_password_email_change_success_description),
                actionButtonText = stringsProvider(R.string.tsp_password_email_change_success_button_action),
                dismissButtonText = stringsProvider(R.string.tsp_close)
            )
        }
    }
}
