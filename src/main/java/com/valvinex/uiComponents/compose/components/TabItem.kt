/*
 * Describes one tab as a composable title slot and a composable content slot, plus a visibility
 * flag.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.runtime.Composable

data class TabItem(
    val tabTitle: @Composable () -> Unit,
    val isVisible: Boolean,
    val tabContent: @Composable () -> Unit,
)
