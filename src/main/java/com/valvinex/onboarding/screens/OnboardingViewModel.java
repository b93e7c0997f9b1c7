/*
 * Abstract ViewModel contract for onboarding: it exposes OnboardingState as a StateFlow, takes
 * page changes and signals completion.
 */
package com.valvinex.onboarding.screens;

import kotlinx.coroutines.flow.StateFlow;

import androidx.lifecycle.ViewModel;

import onboarding.OnboardingPage;
import onboarding.state.OnboardingState;

public abstract class OnboardingViewModel extends ViewModel {
    public abstract StateFlow<OnboardingState> getNavigator();

    public abstract void onCompleted();

    public abstract void setState(OnboardingPage onboardingPage);
}
