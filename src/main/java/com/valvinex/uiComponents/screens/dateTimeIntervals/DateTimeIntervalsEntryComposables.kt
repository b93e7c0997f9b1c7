/*
 * Holds two fixed lazy-grid cell contents for the date-time intervals entry screen: one draws the
 * top label, the other reserves 102 dp of vertical space.
 */
package com.valvinex.uiComponents.screens.dateTimeIntervals

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object DateTimeIntervalsEntryComposables {
    val EntryLambda1: @Composable LazyGridItemScope.() -> Unit = {
        TopLabel()
    }
    val EntryLambda2: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(Modifier.height(102.dp))
    }
}
