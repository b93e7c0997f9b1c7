/*
 * Keeps two shared composable lambdas: the dialog content, which shows a loader through
 * PatientsListDialogLambda1, and a preview that wraps that content in the app theme through
 * PatientsListDialogLambda2.
 */
package com.valvinex.patients.screens;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.DefinitionLambda;

public final class PatientsListDialogComposables {
	public static final PatientsListDialogComposables INSTANCE = new PatientsListDialogComposables();
	public static DefinitionLambda lambda1 =
			ComposableLambdaKt.composableLambdaInstance(-467152162, false,
					PatientsListDialogLambda1.INSTANCE);
	public static DefinitionLambda lambda2 =
			ComposableLambdaKt.composableLambdaInstance(-1039453608, false,
					PatientsListDialogLambda2.INSTANCE);

	/**
	 * Returns lambda1, the loader-only content that the preview lambda wraps in the theme.
	 */
	public DefinitionLambda getDialogContent() {
		return lambda1;
	}

	public DefinitionLambda getDialogPreview() {
		return lambda2;
	}
}
