/*
 * Passes an AnnotatedString to Material3 Text. Span styles apply over the base style and colour,
 * and inlineContent maps placeholder ids in the text to composables.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/** A text of the design system whose spans carry their own styles. */
@Composable
fun BdTextWithMap(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
) {
    // Unlike BdText, no test tag, enabled colour or auto-sizing is applied.
    Text(text = text, modifier = modifier, style = style, color = color, textAlign = textAlign, inlineContent = inlineContent)
}
