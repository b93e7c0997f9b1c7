package com.valvinex.uiComponents.compose.utils

import android.os.Build
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * The window height in pixels (Kotlin source of GetWindowHeightKt.java). Reads the Context from
 * LocalContext, so this must be called inside a composition.
 */
@Composable
fun getWindowHeight(): Int {
    val windowManager = LocalContext.current.getSystemService(WindowManager::class.java)!!
    // getCurrentWindowMetrics exists only from API 30. Older releases fall back to
    // Display.getHeight. Both give pixels, not dp.
    return if (Build.VERSION.SDK_INT >= 30) {
        windowManager.currentWindowMetrics.bounds.height()
    } else {
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.height
    }
}
