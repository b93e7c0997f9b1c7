/*
 * Turns the rater start screen's choices into an analytics event, an impression status for
 * ImpressionListener and a navigation step through AppRaterNavigator.
 */
package com.valvinex.features.appRater.screens.start

import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.impression.ImpressionListener
import com.valvinex.environment.network.models.AnswerStatusNetwork
import com.valvinex.environment.network.models.ImpressionStatusNetwork
import com.valvinex.features.appRater.analytics.Answer
import com.valvinex.features.appRater.analytics.Screen
import com.valvinex.features.appRater.managers.AppRaterManager
import kotlinx.coroutines.launch
import rateranalytics.RatingBackPressedEvent
import rateranalytics.RatingSkipEvent
import app.rater.analytics.RatingSubmitEvent
import navigation.AppRaterNavigator
import timber.log.Timber

internal class RaterStartViewModel(
    private val appRaterManager: AppRaterManager,
    private val impressionManager: ImpressionListener,
    private val appRaterNavigator: AppRaterNavigator,
) : BaseViewModel() {

    /**
     * Sets the same SKIPPED/EMPTY status as onSkip but does not navigate, leaving the screen exit
     * to the caller.
     */
    fun onBackPressed() {
        trackEvent(RatingBackPressedEvent(Screen.APP_RATER))
        impressionManager.setStatus(ImpressionStatusNetwork.SKIPPED, AnswerStatusNetwork.EMPTY, "")
    }

    /**
     * Dislike records no impression status here; it only moves to the dislike screen.
     */
    fun onDislike() {
        trackEvent(RatingSubmitEvent(Answer.DISLIKE))
        appRaterNavigator.navigateToDislike()
    }

    fun onLikeClicked() {
        trackEvent(RatingSubmitEvent(Answer.LIKE))
        impressionManager.setStatus(ImpressionStatusNetwork.COMPLETED, AnswerStatusNetwork.YES, "")
        // launch returns at once, so close runs without waiting for the prompt; a failing prompt
        // is only logged.
        coroutineScope.launch {
            runCatching { appRaterManager.showRatingPrompt() }
                .onFailure { e -> Timber.e(e) }
        }
        appRaterNavigator.close()
    }

    fun onSkip() {
        // Like, back and skip all send an empty third argument to setStatus.
        trackEvent(RatingSkipEvent(Screen.APP_RATER))
        impressionManager.setStatus(ImpressionStatusNetwork.SKIPPED, AnswerStatusNetwork.EMPTY, "")
        appRaterNavigator.close()
    }
}
