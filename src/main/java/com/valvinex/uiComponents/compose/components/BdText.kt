/*
 * Wraps Material3 Text for the design system. BdText forwards its styling parameters and adds
 * three things: a test tag from the identifier, a colour chosen by enabled, and step-based
 * auto-sizing behind a flag. BdTextContent passes only text, modifier, style, colour and line
 * limit on to BdText.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag

/**
 * A text of the design system (the parameters of BdStyledTextLambda.java); without a style it
 * takes the current text style. A disabled text is drawn in disabledColor, and the identifier
 * becomes the test tag.
 */
@Composable
fun BdText(
    text: String,
    identifier: CommonUiIdentifier? = null,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    disabledColor: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    fontStyle: FontStyle? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
    autoSize: Boolean = false,
    enabled: Boolean = true,
) {
    // Both colours default to Unspecified, so a disabled text without disabledColor takes the
    // style's colour, just as an enabled text without color does. The modifier is tagged only for
    // a non-null identifier, and autoSize false passes null, leaving the size to fontSize and
    // style.
    Text(
        text = text,
        modifier = if (identifier != null) modifier.withTestTag(identifier) else modifier,
        color = if (enabled) color else disabledColor,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = style,
        autoSize = if (autoSize) TextAutoSize.StepBased() else null,
    )
}

/**
 * Shows the given content as a text in the given style and colour.
 */
@Composable
fun BdTextContent(
    content: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
) {
    // The remaining BdText parameters keep their defaults, so this text is always enabled,
    // untagged and not auto-sized, wraps softly and clips on overflow.
    BdText(text = content, modifier = modifier, style = style, color = color, maxLines = maxLines)
}
