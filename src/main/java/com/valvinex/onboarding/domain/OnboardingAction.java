/*
 * Callback with no arguments or result, run through its perform method.
 */
package com.valvinex.onboarding.domain;

public interface OnboardingAction {
    void perform();
}
