/*
 * Creates a FloatTripleState from three floats and keeps it across recompositions and saved-state
 * restore through rememberSaveable with FloatTripleState's saver. Missing arguments are filled
 * from the $default mask first. A remembered initializer lambda holds the current values, and
 * rememberSaveable calls it when it needs a new state.
 */
package com.valvinex.doctor.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;

import pb.a_2;

public abstract class CustomToolbarScrollStateKt {

    public static final FloatTripleState rememberToolbarScrollState(float from, float max, float max2, Composer composer, int $changed, int $default) {
        composer.S(565056298);
        // Each bit of $default marks one omitted argument: 1 for from, 2 for max, 4 for max2. For
        // example, $default = 5 resets from and max2 and keeps the given max.
        if (($default & 1) != 0) {
            // The most negative finite float, so from imposes no practical lower limit unless one
            // is given.
            from = -Float.MAX_VALUE;
        }
        if (($default & 2) != 0) {
            max = 0.0f;
        }
        if (($default & 4) != 0) {
            max2 = 0.0f;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(565056298, $changed, -1, "com.valvinex.doctor.screens.rememberToolbarScrollState (CustomToolbarScrollState.kt:93)");
        }
        // With an empty inputs array, rememberSaveable has no keys that could invalidate the
        // stored state. Later argument changes therefore rebuild only the initializer, not the
        // state already held.
        Object[] inputs = new Object[0];
        Saver saver = FloatTripleState.Companion.getSaver();
        // The invalid test below reads $changed in 3-bit slots: 0xe for from, 0x70 for max and
        // 0x380 for max2. For from, a slot of 4 counts as changed outright, a slot of 2 counts as
        // unchanged, and a slot of 0 asks composer.changed(from).
        composer.S(523501201);
        // The initializer is recreated when any of the three arguments changed
        int invalid = ((($changed & 0xe) ^ 6) > 4 && composer.changed(from) || ($changed & 6) == 4 ? 1 : 0)
                | ((($changed & 0x70) ^ 0x30) > 32 && composer.changed(max) || ($changed & 0x30) == 32 ? 1 : 0)
                | ((($changed & 0x380) ^ 0x180) > 256 && composer.changed(max2) || ($changed & 0x180) == 256 ? 1 : 0);
        Object remembered = composer.rememberedValue();
        if (invalid != 0 || remembered == Composer.Companion.getEmpty()) {
            // From, max and max2 were reassigned above, so they are not effectively final. The
            // lambda can only capture these final copies.
            float initialFrom = from;
            float initialMax = max;
            float initialMax2 = max2;
            remembered = (a_2) () -> rememberToolbarScrollState$lambda$0(initialFrom, initialMax, initialMax2);
            composer.updateRememberedValue(remembered);
        }
        a_2 initializer = (a_2) remembered;
        composer.M();
        // The state's type comes from the saver's FloatTripleState and the cast; the trailing 0
        // and 4 are passed through as given.
        FloatTripleState it = (FloatTripleState) RememberSaveableKt.rememberSaveable(inputs, saver, null, initializer, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Together with the M call after the initializer block, this matches the two S calls made
        // earlier in the method.
        composer.M();
        return it;
    }

    /**
     * Passes the three values to the FloatTripleState constructor in argument order: from, max,
     * max2.
     */
    private static final FloatTripleState rememberToolbarScrollState$lambda$0(float f, float f2, float f3) {
        return new FloatTripleState(f, f2, f3);
    }
}
