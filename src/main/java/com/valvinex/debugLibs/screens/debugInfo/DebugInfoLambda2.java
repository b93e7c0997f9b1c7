/*
 * Composable body that renders DebugInfoScreen with a random string and a no-op callback. The
 * callback is stored in the composer's remembered slot, so it is created on the first pass only;
 * the string is made anew on every pass that runs the body.
 */
package com.valvinex.debugLibs.screens.debugInfo;

import testdata.RandomExtensionsKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import gb.u_2;

import pb.a_2;
import pb.p_2;

final class DebugInfoLambda2 implements p_2 {
    public static final DebugInfoLambda2 INSTANCE = new DebugInfoLambda2();

    DebugInfoLambda2() {
    }

    public final void content(Composer composer, int i) {
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1553838311, i, -1, "com.valvinex.debugLibs.screens.debugInfo.ComposableSingletons$DebugInfoScreenKt.lambda-2.<anonymous> (DebugInfoScreen.kt:55)");
            }
            // This value is not remembered, so each recomposition that reaches here can pass a
            // different string to DebugInfoScreen.
            String randomString = RandomExtensionsKt.randomString$default(0, 1, null);
            composer.S(-1277957899);
            // If the slot is still empty, the lambda is created and stored. On later passes the
            // same instance is read back, which keeps the callback argument identical between
            // recompositions.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = (a_2) () -> invoke$lambda$1$lambda$0();
                composer.updateRememberedValue(remembered);
            }
            a_2 callback = (a_2) remembered;
            composer.M();
            // The trailing 48 is passed unchanged together with the remembered callback.
            DebugInfoScreenKt.DebugInfoScreen(randomString, callback, composer, 48);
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
        content((Composer) obj, ((Number) obj2).intValue());
        return u_2.a;
    }

    /**
     * Body of the remembered callback; it does nothing and returns u_2.a.
     */
    private static final u_2 invoke$lambda$1$lambda$0() {
        return u_2.a;
    }
}
