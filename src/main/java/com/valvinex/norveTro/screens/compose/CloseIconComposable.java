/*
 * Renders the close icon content that NorveTroComposables wraps in a composable lambda. It uses
 * the key -731049162, the same key it passes when tracing.
 */
package com.valvinex.norveTro.screens.compose;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import gb.u_2;

import norvetro.navigation.VisitIconRes;

import functions.DefinitionLambda;

final class CloseIconComposable implements DefinitionLambda {
    public static final CloseIconComposable INSTANCE = new CloseIconComposable();

    public final void renderCloseIcon(Composer composer, int $changed) {
        // The group is skipped only when the low two bits of $changed equal 2 and the composer
        // allows skipping. For example, $changed = 2 with skipping on goes to skipToGroupEnd,
        // while $changed = 0 always renders.
        if (($changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-731049162, $changed, -1, "com.valvinex.norveTro.screens.compose.ComposableSingletons$SummaryViewKt.lambda-1.<anonymous> (SummaryView.kt:95)");
            }
            // Passes the VisitIconRes.CLOSE resource and the literal description "Close".
            IconKt.a(J.c_2.c(VisitIconRes.CLOSE, composer, 0), "Close", null, Color.Companion.e(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Adapts the generic two-argument call by casting the first argument to Composer and
        // unboxing the second as the changed flags.
        renderCloseIcon((Composer) obj, ((Number) obj2).intValue());
        return u_2.a;
    }
}
