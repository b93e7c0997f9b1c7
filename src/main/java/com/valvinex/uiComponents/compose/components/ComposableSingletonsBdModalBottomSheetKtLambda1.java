/*
 * Singleton p_2 whose invoke unpacks a composer and an int from two Objects and runs
 * renderContent. renderContent either takes the skip branch or makes a single BoxKt.a call whose
 * modifier chains PaddingKt.m, SizeKt.r and BackgroundKt.c over the theme outline colour and a
 * shape from g_2.c.
 */
package com.valvinex.uiComponents.compose.components;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.h_2;
import androidx.compose.runtime.j_2;
import androidx.compose.ui.g_2;

import com.valvinex.uiComponents.compose.theme.BdTheme;

import gb.u_2;

import pb.p_2;

final class ComposableSingletonsBdModalBottomSheetKtLambda1 implements p_2 {
    public static final ComposableSingletonsBdModalBottomSheetKtLambda1 INSTANCE = new ComposableSingletonsBdModalBottomSheetKtLambda1();

    public final void renderContent(h_2 content, int changed) {
        // The body runs unless the low two bits of changed equal 2 and content.i() is true; for
        // example changed = 2 with i() true skips, and changed = 3 always renders.
        if ((changed & 3) != 2 || !content.i()) {

            if (j_2.J()) {
                j_2.S(-933241524,
                        changed, -1, "com.valvinex.uiComponents.compose.components.ComposableSingletons$BdModalBottomSheetKt.lambda-1.<anonymous> (BdModalBottomSheet.kt:28)");
            }
            BoxKt.a(BackgroundKt.c(
                    SizeKt.r(
                            PaddingKt.m(g_2.a,
                                    0.0F,
                                    P.h_2.q(8),
                                    0.0F,
                                    0.0F, 13, null),
                            P.h_2.q(24),
                            P.h_2.q(4)),
                    BdTheme.INSTANCE.getColors(content, 6).getOutline(),
                    androidx.compose.foundation.shape.g_2.c(P.h_2.q(13))), content, 0);
            if (j_2.J()) {
                j_2.R();
            }
        } else {
            content.I();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casting obj2 to Number accepts any numeric box, and the result is always u_2.a.
        renderContent((h_2) obj, ((Number) obj2).intValue());
        return u_2.a;
    }
}
