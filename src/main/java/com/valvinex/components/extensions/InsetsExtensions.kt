/*
 * Sets whether the activity's status and navigation bars use light appearance, meaning dark icons,
 * through a compat insets controller fetched for the window's decor view on every call.
 */
package com.valvinex.components.extensions

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Activity.getInsetsController2(): WindowInsetsControllerCompat =
    WindowCompat.getInsetsController(window, window.decorView)

fun Activity.setLightStatusBars(isLight: Boolean) {
    getInsetsController2().isAppearanceLightStatusBars = isLight
}

fun Activity.setLightNavigationBars(isLight: Boolean) {
    getInsetsController2().isAppearanceLightNavigationBars = isLight
}
