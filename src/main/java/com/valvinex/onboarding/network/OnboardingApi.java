/*
 * Suspending network call for onboarding; the raw Continuation leaves its result type unstated.
 */
package com.valvinex.onboarding.network;

import kotlin.coroutines.Continuation;

public interface OnboardingApi {
    Object fetchOnboarding(Continuation continuation);
}
