/*
 * Behaves like the BdTabs Lambda1 singleton apart from the key in its j_2.S call: it calls
 * BdTabsKt.TabsDivider with mask 0 unless the low two bits of changed equal 2 and content.i() is
 * true.
 */
package com.valvinex.uiComponents.compose.components;

import androidx.compose.runtime.h_2;
import androidx.compose.runtime.j_2;

import gb.u_2;

import pb.p_2;

final class ComposableSingletonsBdTabsKtLambda2 implements p_2 {
    public static final ComposableSingletonsBdTabsKtLambda2 INSTANCE = new ComposableSingletonsBdTabsKtLambda2();

    public final void renderContent(h_2 content, int changed) {
        // changed = 2 with i() true goes to content.I() instead, while changed = 0 or 3 always
        // renders.
        if ((changed & 3) != 2 || !content.i()) {

            if (j_2.J()) {
                j_2.S(-1668261089, changed, -1, "com.valvinex.uiComponents.compose.components.ComposableSingletons$BdTabsKt.lambda-2.<anonymous> (BdTabs.kt:129)");
            }
            BdTabsKt.TabsDivider(content, 0);
            if (j_2.J()) {
                j_2.R();
            }
        } else {
            content.I();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        renderContent((h_2) obj, ((Number) obj2).intValue());
        return u_2.a;
    }
}
