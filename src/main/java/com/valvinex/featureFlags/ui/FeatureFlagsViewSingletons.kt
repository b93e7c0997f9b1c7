/*
 * Shared composable lambdas for the feature-flags list screen: a reset-all button label, a 20 dp
 * search icon from the default palette, and a 16 dp vertical gap between list items. Holding them
 * as object fields gives each use the same lambda instance.
 */
package com.valvinex.featureFlags.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.components.BdTextContent
import icons.Drawables
import app.icons.IconDrawables
import org.jetbrains.compose.resources.painterResource

object FeatureFlagsViewSingletons {
    val resetAllButtonContent: @Composable RowScope.() -> Unit = {
        BdTextContent("Сбросить все")
    }
    /**
     * The null content description makes accessibility services treat the icon as decorative.
     */
    val iconContent: @Composable () -> Unit = {
        Image(painterResource(IconDrawables.getSearchIconFor(Drawables.DefaultPalette)), null, Modifier.size(20.0f.dp))
    }
    val itemSpacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.0f.dp))
    }
}
