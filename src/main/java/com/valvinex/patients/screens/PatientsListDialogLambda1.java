/*
 * Composable body for the dialog content: when not skipped it shows the loader with its first
 * three arguments left at null and zero, between trace start and end calls that share the key set
 * in PatientsListDialogComposables.
 */
package com.valvinex.patients.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.valvinex.uiComponents.compose.components.uikit.Loader;

import core.Unit;

import functions.DefinitionLambda;

final class PatientsListDialogLambda1 implements DefinitionLambda {

	public static final PatientsListDialogLambda1 INSTANCE = new PatientsListDialogLambda1();

	PatientsListDialogLambda1() {
	}

	public final void invoke(Composer composer, int $changed) {
		// Same skip rule as the other bodies: e.g. $changed = 2 with getSkipping() true jumps to
		// the group end, while a value such as 1 (1 & 3 = 1) always renders.
		if ((($changed & 3) != 2) || !composer.getSkipping()) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-467152162,
						$changed, -1,
						"com.valvinex.patients.screens.ComposableSingletons$PatientsListDialogKt.lambda-1.<anonymous> (PatientsListDialog.kt:38)");
			}

			Loader.showLoader(null, 0L, 0.0F, composer, 0, 7);

			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			composer.skipToGroupEnd();
		}
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		// Adapts the generic two-argument call by unboxing the change flags and returning Unit.
		invoke((Composer) p1, ((Number) p2).intValue());
		return Unit.INSTANCE;
	}
}
