/*
 * Composable body for the first debug-info lambda. Unless it may skip, it makes a single IconKt.a
 * call, passing the result of c_2.c on LayoutIds.layoutId, and brackets that call with trace
 * events while tracing is active.
 */
package com.valvinex.debugLibs.screens.debugInfo;

import app.navigation.LayoutIds;

import J.c_2;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import gb.u_2;

import pb.p_2;

final class DebugInfoLambda1 implements p_2 {
    public static final DebugInfoLambda1 INSTANCE = new DebugInfoLambda1();

    DebugInfoLambda1() {
    }

    public final void content(Composer composer, int i) {
        // Runs the body unless the low two bits of i are 2 and the composer may skip. For example,
        // i = 6 gives 6 & 3 = 2, so it skips only if getSkipping is true.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-969485722, i, -1, "com.valvinex.debugLibs.screens.debugInfo.ComposableSingletons$DebugInfoScreenKt.lambda-1.<anonymous> (DebugInfoScreen.kt:30)");
            }
            // The second argument is an empty string and the trailing flags are 48 and 12. The
            // composer is passed both to c_2.c and to IconKt.a.
            IconKt.a(c_2.c(LayoutIds.layoutId, composer, 0), "", null, 0L, composer, 48, 12);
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
}
