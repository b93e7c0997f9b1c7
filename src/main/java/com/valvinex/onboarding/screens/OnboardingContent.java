/*
 * Composable body that draws the onboarding screen with no extra arguments. OnboardingComposables
 * wraps this singleton in a composable lambda. Compose calls it through invoke, which forwards to
 * Content.
 */
package com.valvinex.onboarding.screens;

import androidx.compose.runtime.ComposerKt;

import core.Unit;

import functions.DefinitionLambda;

final class OnboardingContent implements DefinitionLambda {
    public static final OnboardingContent instance = new OnboardingContent();

    OnboardingContent() {
    }

    public final void Content(androidx.compose.runtime.Composer composer, int changed) {
        // Nothing changed and the composer allows skipping: keep the previous content
        if ((changed & 3) == 2 && composer.i()) {
            composer.I();
            return;
        }
        // The same check guards the trace start and the call after rendering, so both run or
        // neither does. The trace key matches the one given to composableLambdaInstance in
        // OnboardingComposables.
        if (ComposerKt.J()) {
            ComposerKt.traceEventStart(42702517, changed, -1, "com.valvinex.onboarding.screens.ComposableSingletons$OnboardingFragmentKt.lambda-1.<anonymous> (OnboardingFragment.kt:20)");
        }
        OnboardingScreenKt.OnboardingScreen(null, composer, 0, 1);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Adapts the generic two-argument call by casting. A changed value that is not a Number
        // throws ClassCastException.
        Content((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
