/*
 * Reads and writes a single boolean flag that marks onboarding as completed.
 */
package com.valvinex.onboarding.domain;

public interface OnboardingPreferences {
    void setCompleted(boolean completed);

    boolean isCompleted();
}
