/*
 * Holds the two composable lambdas for onboarding as static fields, each created once when the
 * class initialises. The plain one draws the onboarding screen, and the themed one wraps that
 * plain lambda in the app theme.
 */
package com.valvinex.onboarding.screens;

import functions.DefinitionLambda;

public final class OnboardingComposables {
    public static final OnboardingComposables instance = new OnboardingComposables();
    public static DefinitionLambda onboardingLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(42702517, false, OnboardingContent.instance);
    /**
     * The key given here matches the trace key in ThemedOnboardingContent. The fields are not
     * final, so reassigning them changes what both the getters and the themed content use.
     */
    public static DefinitionLambda themedOnboardingLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1320010543, false, ThemedOnboardingContent.instance);

    public final DefinitionLambda getOnboardingLambda() {
        return onboardingLambda;
    }

    public final DefinitionLambda getThemedOnboardingLambda() {
        return themedOnboardingLambda;
    }
}
