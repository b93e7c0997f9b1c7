/*
 * Holds one shared composable lambda, built once in a static field, that renders the welcome
 * screen through WelcomeFragmentLambda.
 */
package com.valvinex.openApp.screens.welcome;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.DefinitionLambda;

public final class WelcomeComposables {

	public static final WelcomeComposables INSTANCE = new WelcomeComposables();

	/**
	 * Built at class load, untracked (false), with the same key that WelcomeFragmentLambda passes
	 * to its trace start.
	 */
	public static DefinitionLambda lambda1 =
			ComposableLambdaKt.composableLambdaInstance(
					566701747,
					false,
					WelcomeFragmentLambda.INSTANCE);

	public DefinitionLambda getLambda1() {
		return lambda1;
	}
}
