/*
 * Holds two shared composable lambdas as static fields: placeholderContent draws a fullscreen
 * loader, and themedContent wraps placeholderContent in BdTheme. Each is built once by
 * ComposableLambdaKt.composableLambdaInstance with a fixed key. Its invoke casts the arguments to
 * a Composer and an int of change flags before calling render. render either draws, wrapped in
 * trace start and end calls when tracing is on, or skips its group. The getters return whatever
 * the static fields currently hold.
 */
package com.valvinex.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.valvinex.uiComponents.compose.components.uikit.FullscreenLoaderKt;
import com.valvinex.uiComponents.compose.theme.ThemeKt;

import gb.u_2;

import pb.p_2;

/* compiled from: BaseActivity.kt */
public final class BaseActivityComposables {

    /**
     * Created before the two lambda fields; themedContent reaches placeholderContent through this
     * instance's getter when it renders.
     */
    public static final BaseActivityComposables INSTANCE = new BaseActivityComposables();
    public static p_2 placeholderContent = ComposableLambdaKt.composableLambdaInstance(-1731130705, false, new p_2() {
        @Override
        public Object invoke(Object obj, Object obj2) {
            render((Composer) obj, ((Number) obj2).intValue());
            return u_2.a;
        }

        public final void render(Composer composer, int i2) {
            // Skips only when the low two flag bits equal 2 and the composer allows skipping; any
            // other value, such as 0, draws the loader.
            if ((i2 & 3) != 2 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1731130705, i2, -1, "com.valvinex.components.ComposableSingletons$BaseActivityKt.lambda-1.<anonymous> (BaseActivity.kt:64)");
                }
                FullscreenLoaderKt.FullscreenLoader(null, composer, 0, 1);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            composer.skipToGroupEnd();
        }
    });
    public static p_2 themedContent = ComposableLambdaKt.composableLambdaInstance(1674246825, false, new p_2() {
        @Override
        public Object invoke(Object obj, Object obj2) {
            render((Composer) obj, ((Number) obj2).intValue());
            return u_2.a;
        }

        public final void render(Composer composer, int i2) {
            // Uses the same skip rule as the placeholder: the low two flag bits must equal 2 and
            // the composer must allow skipping.
            if ((i2 & 3) != 2 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1674246825, i2, -1, "com.valvinex.components.ComposableSingletons$BaseActivityKt.lambda-2.<anonymous> (BaseActivity.kt:63)");
                }
                // Reads placeholderContent through the getter at render time, after static
                // initialization has set it, so the theme receives whatever lambda that field
                // holds then.
                ThemeKt.BdTheme(false, null, BaseActivityComposables.INSTANCE.getPlaceholderContent(), composer, 384, 3);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            composer.skipToGroupEnd();
        }
    });

    /**
     * Returns the live static field, not a copy fixed at construction, because the field is public
     * and not final.
     */
    public final p_2 getPlaceholderContent() {
        return placeholderContent;
    }

    public final p_2 getThemedContent() {
        return themedContent;
    }
}
