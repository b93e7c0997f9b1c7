/*
 * Wraps the Material 3 Button so that callers get a text-button look by default. Colours come from
 * ButtonDefaults.textButtonColors, with the content colour taken from BdTheme.colors.primary.
 * Padding defaults to TextButtonContentPadding, and there is no elevation or border. Every
 * argument passes unchanged to Button, so any default can be overridden per call.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.layout.RowScope
import com.valvinex.uiComponents.compose.theme.BdTheme

@Composable
fun BdTextButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  shape: Shape = ButtonDefaults.shape,
  colors: ButtonColors = ButtonDefaults.textButtonColors(contentColor = BdTheme.colors.primary),
  elevation: ButtonElevation? = null,
  border: BorderStroke? = null,
  contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  content: @Composable RowScope.() -> Unit,
) {
  // When no interactionSource is passed, the default is remembered at this call site, so press and
  // hover state survive recomposition; passing a shared source lets other code observe this
  // button's interactions.
  Button(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    shape = shape,
    colors = colors,
    elevation = elevation,
    border = border,
    contentPadding = contentPadding,
    interactionSource = interactionSource,
    content = content,
  )
}
