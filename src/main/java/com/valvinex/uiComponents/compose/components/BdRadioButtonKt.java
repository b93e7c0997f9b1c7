/*
 * Draws a 24-unit toggle button tagged CommonUiIdentifier.RadioButton. Its icon is
 * RadioIcons.checkedIcon when z is true and RadioIcons.uncheckedIcon otherwise, and taps go to the
 * given Block. BdRadioButton compares each argument with the previous composition and packs the
 * result into i3. When nothing changed it skips the body; otherwise it fills in defaults, builds
 * the icon lambda and calls IconToggleButton. After the group ends it registers a restart scope
 * that calls updateBdRadioButton, which re-enters BdRadioButton with the same arguments.
 */
package com.valvinex.uiComponents.compose.components;

import icons.RadioIcons;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.valvinex.uiComponents.screens.CommonUiIdentifier;
import com.valvinex.uiComponents.utils.SemanticsUtilsKt;

import geometry.Dp;

import core.Unit;

import functions.Block;
import functions.DefinitionLambda;

import res.PainterResources;

public abstract class BdRadioButtonKt {
    /**
     * i holds three bits of change state per argument, starting at bit 1: modifier in bits 1-3, z
     * in bits 4-6 and block in bits 7-9. Bits 0, 1 and 2 of i2 ask for the default modifier, z and
     * block.
     */
    public static final void BdRadioButton(Modifier modifier, final boolean z, Block block, Composer composerStartRestartGroup, int i, int i2) {
        int i3;
        Modifier modifier2;
        Block block2;
        Block block3;
        Composer composerStartRestartGroup2 = composerStartRestartGroup.startRestartGroup(1824849876);
        // A defaulted argument gets state 3 (static) in its slot, so 6, 48 or 384, and never
        // triggers recomposition. If the caller left the slot zero, the composer is asked and
        // stores different (4, 32, 256) or same (2, 16, 128).
        if ((i2 & 1) != 0) {
            i3 = i | 6;
            modifier2 = modifier;
        } else if ((i & 6) == 0) {
            modifier2 = modifier;
            i3 = i | (composerStartRestartGroup2.changed(modifier2) ? 4 : 2);
        } else {
            modifier2 = modifier;
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= composerStartRestartGroup2.changed(z) ? 32 : 16;
        }
        if ((i2 & 4) != 0) {
            i3 |= 384;
            block2 = block;
        } else if ((i & 384) == 0) {
            block2 = block;
            i3 |= composerStartRestartGroup2.changedInstance(block2) ? 256 : 128;
        } else {
            block2 = block;
        }
        // Mask 147 keeps the force bit and the low state bit of each argument, so 146 means not
        // forced and every argument same or static. Example: z flips from false to true, so 32 is
        // set instead of 16, the masked value is 130, and the body runs.
        if ((i3 & 147) == 146 && composerStartRestartGroup2.getSkipping()) {
            composerStartRestartGroup2.skipToGroupEnd();
            block3 = block2;
        } else {
            Modifier modifier3 = (i2 & 1) != 0 ? Modifier.Companion : modifier2;
            if ((i2 & 4) != 0) {
                // Default change handler does nothing
                composerStartRestartGroup2.startReplaceableGroup(-70737161);
                // Remembering the handler keeps one Block instance across recompositions, so
                // IconToggleButton sees an unchanged handler instead of a fresh one on every pass.
                Object objRememberedValue = composerStartRestartGroup2.rememberedValue();
                if (objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = new Block() {
                        public final Object invoke(Object obj) {
                            return BdRadioButtonKt.ignoreChange(((Boolean) obj).booleanValue());
                        }
                    };
                    composerStartRestartGroup2.updateRememberedValue(objRememberedValue);
                }
                block2 = (Block) objRememberedValue;
                composerStartRestartGroup2.endReplaceableGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1824849876, i3, -1, "com.valvinex.uiComponents.compose.components.BdRadioButton (BdRadioButton.kt:17)");
            }
            // The caller's modifier comes first in the chain, then the fixed size, then the test
            // tag.
            Modifier modifierWithTestTag = SemanticsUtilsKt.withTestTag(SizeKt.size(modifier3, Dp.toDp(24)), CommonUiIdentifier.RadioButton);
            ComposableLambda composableLambdaComposableLambda = ComposableLambdaKt.rememberComposableLambda(-180622654, true, new DefinitionLambda() {
                public final void Content(Composer composer, int i4) {
                    // The icon lambda skips its body only when bit 0 (force) is clear and bit 1
                    // reports its state unchanged.
                    if ((i4 & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-180622654, i4, -1, "com.valvinex.uiComponents.compose.components.BdRadioButton.<anonymous> (BdRadioButton.kt:25)");
                        }
                        // The description is null and marked static by 48. Default mask 12 lets
                        // the modifier and the tint, whose 0L is only a placeholder, take their
                        // defaults.
                        IconKt.Icon(PainterResources.painterResource(z ? RadioIcons.checkedIcon : RadioIcons.uncheckedIcon, composer, 0), null, null, 0L, composer, 48, 12);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    Content((Composer) obj, ((Number) obj2).intValue());
                    return Unit.instance;
                }
            }, composerStartRestartGroup2, 54);
            Block block4 = block2;
            // Shifting by 3 moves z's state into bits 1-3 (mask 14) and block's into bits 4-6
            // (mask 112), the slots of IconToggleButton's first two parameters. 1572864 (3 << 19)
            // marks the seventh argument, the content lambda, as static, and default mask 56 gives
            // the fourth to sixth arguments their defaults.
            int i4 = i3 >> 3;
            ComposableLambda composableLambda = composableLambdaComposableLambda;
            IconButtonKt.IconToggleButton(z, block2, modifierWithTestTag, false, null, null, composableLambda, composerStartRestartGroup2, (i4 & 14) | 1572864 | (i4 & 112), 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The restart scope captures these resolved values together with the original i and
            // i2.
            modifier2 = modifier3;
            block3 = block4;
        }
        ScopeUpdateScope composerEndRestartGroup = composerStartRestartGroup2.endRestartGroup();
        if (composerEndRestartGroup != null) {
            final Modifier modifier4 = modifier2;
            final Block block5 = block3;
            composerEndRestartGroup.updateScope(new DefinitionLambda() {
                public final Object invoke(Object obj, Object obj2) {
                    return BdRadioButtonKt.updateBdRadioButton(modifier4, z, block5, i, i2, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Default change handler: it discards the new checked value and returns Unit.instance.
     */
    private static final Unit ignoreChange(boolean z) {
        return Unit.instance;
    }

    /**
     * Re-entry for the restart scope. i | 1 sets the force bit so the rerun does not skip its
     * body, and i2 is passed unchanged so defaults are resolved the same way.
     */
    private static final Unit updateBdRadioButton(Modifier modifier, boolean z, Block block, int i, int i2, Composer composer, int i3) {
        BdRadioButton(modifier, z, block, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.instance;
    }
}
