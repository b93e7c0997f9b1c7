/*
 * Suspending fetch; the raw Continuation leaves its result type unstated.
 */
package com.valvinex.onboarding.domain;

import kotlin.coroutines.Continuation;

public interface OnboardingFetcher {
    Object fetch(Continuation continuation);
}
