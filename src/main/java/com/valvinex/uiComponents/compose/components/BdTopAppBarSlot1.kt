package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Row content that shows nothing.
internal val BdTopAppBarSlot1: @Composable RowScope.() -> Unit = {}
