package com.valvinex.features.galviVex.screens.onboarding

import app.galvivex.analytics.GalviVexOnboardingClick
import com.valvinex.arch.BaseViewModel
import com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents
import kotlinx.coroutines.launch
import usecase.ShowMedProgramUseCase

class GalviVexOnboardingViewModel(
    private val showGalviVexUseCase: ShowMedProgramUseCase
) : BaseViewModel() {

    /**
     * Both buttons close onboarding; only this one goes on to call showGalviVexUseCase.
     */
    fun onActionClicked() {
        analyticsTracker.track(
            GalviVexOnboardingClick(
                action = GalviVexAnalyticsEvents.OnboardingClickType.next
            )
        )
        // Closing comes first, and the use case is then launched in viewModelScope.
        navigationManager.close()
        viewModelScope.launch {
            showGalviVexUseCase()
        }
    }

    fun onNotNowClicked() {
        analyticsTracker.track(
            GalviVexOnboardingClick(
                action = GalviVexAnalyticsEvents.OnboardingClickType.not_now
            )
        )
        navigationManager.close()
    }
}
