package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Composable lambdas shared by the date and time picker.
 */
object DateTimePickerComposables {

    /**
     * Row content showing the save string, for slots taking a RowScope receiver.
     */
    val dateTimePickerLambda1: @Composable RowScope.() -> Unit = DateTimePickerSlot1
}
