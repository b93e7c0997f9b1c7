package com.valvinex.uiComponents.compose.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.painterResource
import app.uicomponents.resources.DrawableResources
import app.uicomponents.resources.ResourceRoot

/**
 * Left-arrow icon; painterResource loads it during composition, so this lambda runs only inside a
 * composable.
 */
internal val BdTopAppBarSlot2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(DrawableResources.arrowLeftOf(ResourceRoot.FontGroup)),
        contentDescription = ""
    )
}
