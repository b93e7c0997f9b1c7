/*
 * Renders the image content that NorveTroComposables registers under key -2086251328. The same key
 * is used for tracing, and the image is tinted with the theme's icon colour.
 */
package com.valvinex.norveTro.screens.compose;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorFilter;

import com.valvinex.uiComponents.compose.theme.ThemeAccessors;

import gb.u_2;

import norvetro.navigation.VisitIconRes;

import functions.DefinitionLambda;

final class ImageComposable implements DefinitionLambda {
    public static final ImageComposable INSTANCE = new ImageComposable();

    public final void renderImage(Composer composer, int $changed) {
        // Renders unless the low two bits of $changed equal 2 and the composer is skipping. In
        // that case the whole group is skipped without drawing.
        if (($changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2086251328, $changed, -1, "com.valvinex.norveTro.screens.compose.ComposableSingletons$SummaryViewKt.lambda-2.<anonymous> (SummaryView.kt:196)");
            }
            // Passes the VisitIconRes.IMAGE resource with a null description. The colour filter is
            // built from ThemeAccessors' icon tint, which is read through the composer during
            // composition.
            ImageKt.a(J.c_2.c(VisitIconRes.IMAGE, composer, 0), null, null, null, null, 0.0f, ColorFilter.Companion.b(ColorFilter.Companion, ThemeAccessors.INSTANCE.getColors(composer, ThemeAccessors.$stable).getIconTint(), 0, 2, null), composer, 48, 60);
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
        // Casts the first argument to Composer and unboxes the second as the changed flags before
        // rendering.
        renderImage((Composer) obj, ((Number) obj2).intValue());
        return u_2.a;
    }
}
