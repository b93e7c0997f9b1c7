/*
 * Composable body that emits nothing; it only brackets an empty pass with optional trace events,
 * or skips when allowed.
 */
package com.valvinex.components.extensions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import gb.u_2;

import pb.p_2;

final class ViewPagerLambda1 implements p_2 {
    public static final ViewPagerLambda1 INSTANCE = new ViewPagerLambda1();

    ViewPagerLambda1() {
    }

    public final void content(Composer composer, int i) {
        // The body runs unless the low two bits of i equal 2 and the composer reports skipping.
        // For example, i = 2 with skipping true goes straight to skipToGroupEnd, while i = 0
        // always runs the body.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key matches the one registered in ViewPagerExtensionsComposables, so
                // trace events line up with that lambda instance.
                ComposerKt.traceEventStart(1204435748, i, -1, "com.valvinex.components.extensions.ComposableSingletons$ViewPagerExtensionsKt.lambda-1.<anonymous> (ViewPagerExtensions.kt:177)");
            }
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
        // The second argument must be a Number; its int value becomes the i flag word tested in
        // content.
        content((Composer) obj, ((Number) obj2).intValue());
        return u_2.a;
    }
}
