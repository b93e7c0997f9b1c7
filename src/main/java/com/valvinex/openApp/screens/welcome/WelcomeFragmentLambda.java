/*
 * Composable body behind the welcome lambda: unless the composer may skip it, it renders
 * WelcomeScreen between paired trace calls that use the key from WelcomeComposables. The
 * two-argument invoke adapts it to the generic call form.
 */
package com.valvinex.openApp.screens.welcome;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import core.Unit;

import functions.DefinitionLambda;

final class WelcomeFragmentLambda implements DefinitionLambda {

	public static final WelcomeFragmentLambda INSTANCE = new WelcomeFragmentLambda();

	WelcomeFragmentLambda() {
	}


	public final void invoke(Composer composer, int $changed) {
		// The body runs unless the low two bits of $changed equal 2 and the composer allows
		// skipping; e.g. $changed = 6 gives 6 & 3 = 2, so it skips when getSkipping() is true,
		// while $changed = 0 always renders.
		if ((($changed & 3) != 2) || !composer.getSkipping()) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(566701747,
						$changed, -1,
						"com.valvinex.openApp.screens.welcome.ComposableSingletons$WelcomeFragmentKt.lambda-1.<anonymous> (WelcomeFragment.kt:16)");
			}

			WelcomeScreenKt.WelcomeScreen(null, composer, 0, 1);

			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			// Skipping must still move the composer past this group so later groups stay aligned.
			composer.skipToGroupEnd();
		}
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		// Unboxes the change flags from the Number and returns Unit; a first argument that is not
		// a Composer throws ClassCastException.
		invoke((Composer) p1, ((Number) p2).intValue());
		return Unit.INSTANCE;
	}
}
