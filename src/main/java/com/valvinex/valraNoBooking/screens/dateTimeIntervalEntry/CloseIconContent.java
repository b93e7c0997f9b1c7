/*
 * Composable body that draws a close icon for the date-time interval entry screen.
 * DateTimeIntervalEntryComposables wraps this singleton in a composable lambda. It matches the
 * address-entry CloseIconContent except for its key and trace label. Compose enters through
 * invoke, which casts its arguments and forwards them to Content.
 */
package com.valvinex.valraNoBooking.screens.dateTimeIntervalEntry;

import icons.IconResources;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import core.Unit;

import functions.DefinitionLambda;

final class CloseIconContent implements DefinitionLambda {
    public static final CloseIconContent instance = new CloseIconContent();

    CloseIconContent() {
    }

    public final void Content(Composer composer, int changed) {
        // Nothing changed and the composer allows skipping: keep the previous content
        if ((changed & 3) == 2 && composer.i()) {
            composer.I();
            return;
        }
        // One condition guards both trace calls, keeping them paired. The key matches
        // DateTimeIntervalEntryComposables.
        if (ComposerKt.J()) {
            ComposerKt.traceEventStart(-1641747611, changed, -1, "com.valvinex.valraNoBooking.screens.dateTimeIntervalEntry.ComposableSingletons$ValraNoDateTimeIntervalEntryFragmentKt.lambda-1.<anonymous> (ValraNoDateTimeIntervalEntryFragment.kt:54)");
        }
        // "Close" is the icon's content description for accessibility. The painter is looked up
        // from the close resource on each composition.
        IconKt.Icon(res.PainterResources.painterResource(IconResources.close, composer, 0), "Close", null, Color.b.e(), composer, 3120, 4);
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A non-Composer composer or a non-Number changed throws ClassCastException.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
