/*
 * Draws a stateless debug page: a large top bar titled DebugInfo with a back arrow, and below it a
 * single text line showing the location string it is given. The caller supplies both the text and
 * the back action, so this composable only renders them.
 */
package com.valvinex.debugLibs.screens.debugInfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.components.BdLargeTopAppBar
import com.valvinex.uiComponents.compose.components.BdText

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DebugInfoScreen(
    currentLocationInfo: String,
    onNavIconClick: () -> Unit,
) {
    // Scaffold's content padding is applied first so the column sits clear of the top bar, then a
    // further 16dp inset is added on every side.
    Scaffold(
        topBar = {
            BdLargeTopAppBar(
                title = "DebugInfo",
                navigationIcon = {
                    IconButton(
                        onClick = onNavIconClick,
                    ) {
                        // With a null contentDescription, this arrow carries no spoken label of
                        // its own.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                }
            )
        },
    ) { padding ->
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .padding(padding)
                .padding(16.dp)
        ) {
            BdText(text = currentLocationInfo)
        }
    }
}
