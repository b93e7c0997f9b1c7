package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Composable lambdas shared by the error state.
 */
object ErrorStateComposables {

    /**
     * Row content showing the try-again string, for slots taking a RowScope receiver.
     */
    val errorStateLambda1: @Composable RowScope.() -> Unit = ErrorStateSlot1
}
