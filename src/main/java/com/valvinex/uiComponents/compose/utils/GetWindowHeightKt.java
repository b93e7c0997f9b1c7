/*
 * Returns the current window height in pixels from inside composition, reading the WindowManager
 * from the composition's local Context. The result is computed on every call and not remembered,
 * so callers get a fresh value on each recomposition.
 */
package com.valvinex.uiComponents.compose.utils;

import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class GetWindowHeightKt {
    public static final int getWindowHeight(Composer $composer, int $changed) {
        int height;
        $composer.startReplaceableGroup(-570334503);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-570334503, $changed, -1, "com.valvinex.uiComponents.compose.utils.getWindowHeight (GetWindowHeight.android.kt:8)");
        }
        WindowManager windowManager = ((Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getSystemService(WindowManager.class);
        // API 30 and up use the current window bounds; older releases fall back to the deprecated
        // default display height.
        if (Build.VERSION.SDK_INT >= 30) {
            height = windowManager.getCurrentWindowMetrics().getBounds().height();
        } else {
            height = windowManager.getDefaultDisplay().getHeight();
        }
        int height2 = height;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return height2;
    }
}
