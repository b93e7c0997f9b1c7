package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Composable lambdas shared by the top app bar.
 */
object BdTopAppBarComposables {

    /**
     * Empty row content, for top app bar slots that should show nothing.
     */
    val topAppBarLambda1: @Composable RowScope.() -> Unit = BdTopAppBarSlot1

    val topAppBarLambda2: @Composable () -> Unit = BdTopAppBarSlot2
}
