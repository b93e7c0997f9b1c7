/*
 * Runs the onboarding pager. The state flow starts as Loading and switches to Pages at
 * construction when the in-memory store has content. Each completion advances the page index.
 * Completing the final page stores the finished flag and opens the auth welcome screen instead of
 * advancing.
 */
package com.valvinex.onboarding.screens

import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.ScreenView
import com.valvinex.auth.domain.AuthNavigator
import com.valvinex.auth.domain.StartScreen
import com.valvinex.onboarding.domain.OnboardingPreferences
import com.valvinex.onboarding.domain.OnboardingStore
import app.flow.CommonStateFlow
import app.flow.asCommonStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import onboarding.OnboardingPage
import onboarding.state.OnboardingState

internal class OnboardingViewModel2(
    inMemoryApi: OnboardingStore,
    private val showAuthFlow: AuthNavigator,
    private val analytics: AnalyticsFlowTracker,
    private val persistenceApi: OnboardingPreferences,
) : OnboardingViewModel() {
    /**
     * If the store returns null, this stays Loading for good, because onCompleted only changes a
     * Pages state.
     */
    private val _state = MutableStateFlow<OnboardingState>(OnboardingState.Loading)
    override fun getNavigator(): CommonStateFlow<OnboardingState> = _state.asCommonStateFlow()
    init {
        inMemoryApi.getState()?.let { onboardingContent ->
            _state.value = OnboardingState.Pages(
                items = onboardingContent.pages,
                index = 0,
                pageCount = onboardingContent.pages.size
            )
        }
    }

    // Moves to the next page; on the last page marks onboarding as done and opens the auth flow.
    override fun onCompleted() = _state.update {
        // With pageCount 3, index 1 becomes 2. Index 2 is the last page, so it triggers the
        // hand-off and the state is returned unchanged.
        when (it) {
            is OnboardingState.Pages -> if (it.index == it.pageCount - 1) {
                persistenceApi.setCompleted(true)
                showAuthFlow.navigate(StartScreen.Welcome)
                it
            } else {
                it.copy(index = it.index + 1)
            }

            OnboardingState.Loading -> it
        }
    }

    override fun setState(page: OnboardingPage) {
        // This only records a screen view, and the shown page index is left untouched.
        analytics.track(ScreenView(page.analyticsName))
    }
}
