/*
 * Wraps Material 3's SnackbarHost. Each message posted to the given SnackbarHostState is drawn as
 * a Snackbar whose container color comes from the current MaterialTheme scheme.
 */
package com.valvinex.uiComponents.compose.components.uikit

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.compositeOver

@Composable
fun BdSnackbarHost(
    snackbarHostState: SnackbarHostState
) {
    // Callers show messages through the same state object, for example with showSnackbar.
    SnackbarHost(
        hostState = snackbarHostState
    ) { snackbarData ->
        Snackbar(
            snackbarData = snackbarData,
            // Semi-transparent color blended over an opaque one
            containerColor = MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.8f)
                .compositeOver(MaterialTheme.colorScheme.surface)
        )
    }
}
