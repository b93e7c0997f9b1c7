/*
 * Supplies the content and button behaviour for the success screen shown after an email change. On
 * creation it publishes a ContentState with the localized title, description, action and close
 * labels. The primary action navigates up and then opens the main screen through the external
 * navigator. A reset only navigates up.
 */
package com.valvinex.myData.screens.editEmail

import androidx.lifecycle.viewModelScope
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.android.myData.R
import com.valvinex.arch.managers.actions.NavigateUpAction
import com.valvinex.arch.managers.navigator.MapNavigator
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.base.domain.StringResources
import kotlinx.coroutines.launch
import app.auth.state.StatefulViewModel
import app.dialog.recycler.KmmSuccessDirections
import app.auth.state.ResultViewModel

class EditEmailSuccessViewModelImpl(
    private val stringsProvider: StringResources,
    private val externalNavigator: MapNavigator,
    private val coreNavigator: NavigationEventSource,
    analytics: AnalyticsFlowTracker,
) : ResultViewModel(analytics) {

    companion object {
        /**
         * This name is the key used to find this view model. simpleName is null for anonymous
         * classes, so the full JVM class name serves as the fallback.
         */
        val qualifierName = "${EditEmailSuccessViewModelImpl::class.simpleName ?: EditEmailSuccessViewModelImpl::class.java.name}"

        /** The shared success screen showing this view model (from the root scope). */
        fun successDestination() = KmmSuccessDirections.create(qualifierName, -1, null)
    }

    override fun onReset() {
        coreNavigator.subscribe(NavigateUpAction())
    }

    override fun handleAction() {
        coreNavigator.apply {
            // apply only scopes the subscribe call. goToMain goes through the separate external
            // navigator and is issued after the navigate-up action.
            this.subscribe(NavigateUpAction())
            externalNavigator.goToMain()
        }
    }


    init {
        viewModelScope.launch {
            // Each label is resolved once, when the view model is created, and is not looked up
            // again while it lives.
            mutableState.value = StatefulViewModel.ViewState.ContentState(
                title = stringsProvider.getString(R.string.tsp_password_email_change_success_title),
                subTitle = stringsProvider.getString(R.string.tsp_password_email_change_success_description),
                buttonTitle = stringsProvider.getString(R.string.tsp_password_email_change_success_button_action),
                secondaryButtonTitle = stringsProvider.getString(R.string.tsp_close)
            )
        }
    }
}
