/*
 * Callback with no arguments or result, run through its invoke method.
 */
package com.valvinex.onboarding.domain;

public interface OnboardingCallback {
    void invoke();
}
