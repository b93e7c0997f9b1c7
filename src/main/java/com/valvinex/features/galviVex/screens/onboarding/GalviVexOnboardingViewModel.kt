/*
 * Handles the two onboarding buttons. Each one tracks an onboarding click tagged with the button's
 * type, then pushes a NavigateUpAction through navigationManager to leave the screen.
 */
package com.valvinex.features.galviVex.screens.onboarding

import app.galvivex.analytics.GalviVexOnboardingClick
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.actions.NavigateUpAction
import com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents
import kotlinx.coroutines.launch
import galvivex.ShowGalviVexUseCase

class GalviVexOnboardingViewModel(
    private val showGalviVexUseCase: ShowGalviVexUseCase
) : BaseViewModel() {

    /**
     * Both buttons close onboarding; only this one goes on to call showGalviVexUseCase.
     */
    fun onActionClicked() {
        analyticsTracker.track(
            GalviVexOnboardingClick(
                name = GalviVexAnalyticsEvents.OnboardingClickType.next
            )
        )
        navigationManager.subscribe(NavigateUpAction())
        // The use case is launched in viewModelScope after the navigate-up request has been
        // pushed, so it runs within this view model's lifetime.
        viewModelScope.launch {
            showGalviVexUseCase()
        }
    }

    fun onNotNowClicked() {
        analyticsTracker.track(
            GalviVexOnboardingClick(
                name = GalviVexAnalyticsEvents.OnboardingClickType.not_now
            )
        )
        navigationManager.subscribe(NavigateUpAction())
    }
}
