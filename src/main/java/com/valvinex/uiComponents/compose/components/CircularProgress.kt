package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.theme.BdTheme

/**
 * A 20dp spinning progress ring, 2dp wide, in the accent colour (Kotlin source of
 * CircularProgressKt.java).
 */
@Composable
fun CircularProgress(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier.size(20.dp),
        color = BdTheme.colors.accent,
        strokeWidth = 2.dp,
    )
}
