/*
 * Handles the two exits of the dislike feedback screen. Each one logs an analytics event, records
 * the impression outcome through the listener and then closes the app rater flow.
 */
package com.valvinex.features.appRater.screens.dislike

import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.impression.ImpressionListener
import com.valvinex.environment.network.models.AnswerStatusNetwork
import com.valvinex.environment.network.models.ImpressionStatusNetwork
import com.valvinex.features.appRater.analytics.Screen
import events.FeedbackSentEvent
import events.ScreenShownEvent
import events.ScreenSkippedEvent
import navigation.AppRaterNavigator

class DislikeViewModel(
    private val impressionManager: ImpressionListener,
    private val appRaterNavigator: AppRaterNavigator,
) : BaseViewModel() {

    fun onScreenShown() {
        trackEvent(ScreenShownEvent(Screen.APP_RATER_DISLIKE_REVIEW))
    }

    fun submitFeedback(text: String) {
        // The event only records whether any non-whitespace text was written; the full text goes
        // to setStatus.
        trackEvent(FeedbackSentEvent(text.isNotBlank()))
        impressionManager.setStatus(ImpressionStatusNetwork.COMPLETED, AnswerStatusNetwork.NO, text)
        appRaterNavigator.close()
    }

    fun skipFeedback() {
        trackEvent(ScreenSkippedEvent(Screen.APP_RATER_DISLIKE_REVIEW))
        // Skipping stores an empty answer and empty feedback text.
        impressionManager.setStatus(ImpressionStatusNetwork.SKIPPED, AnswerStatusNetwork.EMPTY, "")
        appRaterNavigator.close()
    }
}
