/*
 * Gives a composable a mutable reference that survives recomposition without being observed.
 * rememberRef stores one RefHolder in the composer's slot table the first time it runs and returns
 * that same holder afterwards. Because RefHolder implements MutableState, callers can use the
 * usual value or destructuring syntax, but writes never schedule recomposition.
 */
package com.valvinex.uiComponents.compose.utils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class RememberRefKt {

    // Plain value holder: setting the value does not notify the snapshot system.
    private static final class RefHolder implements MutableState {

        private Object value;

        @Override
        public Object component1() {
            return getValue();
        }

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public Function1 component2() {
            // Setter half of destructuring; each call returns a new lambda that writes into this
            // same holder.
            return v -> assignValue(this, v);
        }

        private static

        final Unit assignValue(RefHolder $this_run, Object it) {
            $this_run.setValue(it);
            return Unit.INSTANCE;
        }

        @Override
        public void setValue(Object t) {
            this.value = t;
        }
    }

    public static final MutableState rememberRef(Composer $composer, int $changed) {
        $composer.startReplaceableGroup(-840813578);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-840813578, $changed, -1, "com.valvinex.uiComponents.compose.utils.rememberRef (RememberRef.kt:10)");
        }
        $composer.startReplaceableGroup(-245122992);
        Object rememberedValue = $composer.rememberedValue();
        // Empty marks a slot never written at this position, so the holder is created only on
        // first composition and later passes get the stored instance back.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            Object rememberedValue2 = new RefHolder();
            $composer.updateRememberedValue(rememberedValue2);
            rememberedValue = rememberedValue2;
        }
        MutableState mutableState = (RefHolder) rememberedValue;
        $composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return mutableState;
    }
}
