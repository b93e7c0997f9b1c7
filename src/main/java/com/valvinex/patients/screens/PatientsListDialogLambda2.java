/*
 * Composable body for the dialog preview: it renders AppTheme with the dialog content lambda from
 * PatientsListDialogComposables as its content, so the loader appears inside the theme.
 */
package com.valvinex.patients.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.valvinex.uiComponents.compose.theme.ThemeKt;

import core.Unit;

import functions.DefinitionLambda;

final class PatientsListDialogLambda2 implements DefinitionLambda {

	public static final PatientsListDialogLambda2 INSTANCE = new PatientsListDialogLambda2();

	PatientsListDialogLambda2() {
	}

	public final void invoke(Composer composer, int $changed) {
		if ((($changed & 3) != 2) || !composer.getSkipping()) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-1039453608,
						$changed, -1,
						"com.valvinex.patients.screens.ComposableSingletons$PatientsListDialogKt.lambda-2.<anonymous> (PatientsListDialog.kt:37)");
			}

			// Reads the content through the singleton getter, so the themed preview shows whatever
			// lambda1 holds when it composes.
			ThemeKt.AppTheme(false, null,
					PatientsListDialogComposables.INSTANCE.getDialogContent(),
					composer, 384, 3);

			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			// The skip path leaves both theme and loader uncomposed but still moves the composer
			// past this group.
			composer.skipToGroupEnd();
		}
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		// Unboxes the change flags and returns Unit, matching the generic form.
		invoke((Composer) p1, ((Number) p2).intValue());
		return Unit.INSTANCE;
	}
}
