package com.valvinex.onboarding.screens;

import navigation.Navigator;

import androidx.lifecycle.ViewModel;

import onboarding.OnboardingPage;

/**
 * Subclasses must supply the navigator, completion handling and the page state setter.
 */
public abstract class OnboardingViewModel extends ViewModel {
    public abstract Navigator getNavigator();

    public abstract void onCompleted();

    public abstract void setState(OnboardingPage onboardingPage);
}
