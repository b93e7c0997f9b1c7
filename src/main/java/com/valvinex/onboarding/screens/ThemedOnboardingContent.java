/*
 * Composable body that renders the plain onboarding lambda inside AppTheme. OnboardingComposables
 * exposes this singleton as themedOnboardingLambda, so composing that lambda shows the onboarding
 * screen with the theme applied. Compose enters through invoke, which casts its arguments and
 * calls Content.
 */
package com.valvinex.onboarding.screens;

import androidx.compose.runtime.ComposerKt;

import com.valvinex.uiComponents.compose.theme.ThemeKt;

import core.Unit;

import functions.DefinitionLambda;

final class ThemedOnboardingContent implements DefinitionLambda {
    public static final ThemedOnboardingContent instance = new ThemedOnboardingContent();

    ThemedOnboardingContent() {
    }

    public final void Content(androidx.compose.runtime.Composer composer, int changed) {
        // Nothing changed and the composer allows skipping: keep the previous content
        if ((changed & 3) == 2 && composer.i()) {
            composer.I();
            return;
        }
        // One condition guards both the trace start and the closing call, keeping them paired. The
        // trace key matches themedOnboardingLambda's key.
        if (ComposerKt.J()) {
            ComposerKt.traceEventStart(1320010543, changed, -1, "com.valvinex.onboarding.screens.ComposableSingletons$OnboardingFragmentKt.lambda-2.<anonymous> (OnboardingFragment.kt:19)");
        }
        // Reads onboardingLambda when the composition runs, not when the class is set up, so it
        // uses whatever that static field holds at that moment.
        ThemeKt.AppTheme(false, null, OnboardingComposables.instance.getOnboardingLambda(), composer, 384, 3);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Throws ClassCastException if composer is not a Composer or changed is not a Number.
        Content((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
