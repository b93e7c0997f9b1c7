/*
 * Setter and getter pair for an Onboarding value shared between callers.
 */
package com.valvinex.onboarding.domain;

import onboarding.Onboarding;

public interface OnboardingStore {
    void saveState(Onboarding onboarding);

    Onboarding getState();
}
