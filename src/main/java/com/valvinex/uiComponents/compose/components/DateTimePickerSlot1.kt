package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import app.uicomponents.resources.ResourceRoot
import org.jetbrains.compose.resources.StringResources

/**
 * The save string is read with stringResource during composition and shown in the default Text
 * style.
 */
internal val DateTimePickerSlot1: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(StringResources.saveOf(ResourceRoot.ImageGroup))
    )
}
