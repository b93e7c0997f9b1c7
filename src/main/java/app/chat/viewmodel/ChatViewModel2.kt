/*
 * Builds a fixed content screen from three looked-up strings and forwards its single action to the
 * chat navigator.
 */
package app.chat.viewmodel

import app.auth.state.ResultViewModel
import app.auth.state.StatefulViewModel
import chat.ChatNavigator
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.base.domain.StringResources
import navigation.StringKeys

class ChatViewModel(
    stringsProvider: StringResources,
    private val chatNavigator: ChatNavigator,
    analytics: AnalyticsFlowTracker,
) : ResultViewModel(analytics) {

    public override fun handleAction() {
        chatNavigator.openChat()
    }

    init {
        // The state is set once, at construction, with title, message and action in that order, so
        // observers see content at once.
        mutableState.value = StatefulViewModel.ViewState.ContentState(
            stringsProvider.getString(StringKeys.contentTitle),
            stringsProvider.getString(StringKeys.contentMessage),
            stringsProvider.getString(StringKeys.contentAction)
        )
    }

    companion object {
        /**
         * Uses the full Java class name when Kotlin reports no simple name.
         */
        val TAG: String = "${ChatViewModel::class.simpleName ?: ChatViewModel::class.java.name}"
    }
}
