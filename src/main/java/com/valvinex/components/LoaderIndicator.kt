package com.valvinex.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Content of the blocking loader dialog that BaseActivity shows while data loads.
 */
@Composable
fun LoaderIndicator() {
    Box(modifier = Modifier.padding(24.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
