/*
 * Shows text clipped to a line limit, with a tappable label drawn over the end of its last line
 * that switches the text to unlimited lines. Each public overload passes a lambda that takes the
 * expanded flag and draws its text into the private ExpandableText. That text's onTextLayout
 * writes whether it overflowed into state, and this state decides whether the label is composed at
 * all. ExpandableText owns the expanded flag, which only the label's click changes, and
 * ExpandableTextMeasurePolicy sizes and positions the two children.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.compose.theme.containerColorLocal

@Composable
public fun BdExpandableText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    expandingButtonText: String,
    maxLines: Int,
    color: Color = BdTheme.colors.textSecondary,
    style: TextStyle = LocalTextStyle.current,
) {
    // Starts false, so the first frame has no label; once layout reports overflow, the state
    // change recomposes and the label appears.
    var hasVisualOverflow by remember { mutableStateOf(false) }
    ExpandableText(
        modifier = modifier,
        content = { phrase ->
            Text(
                text = text,
                maxLines = if (phrase) Int.MAX_VALUE else maxLines,
                onTextLayout = { hasVisualOverflow = it.hasVisualOverflow },
                color = color,
                style = style,
            )
        },
        expandingButtonText = expandingButtonText,
        showButton = hasVisualOverflow,
    )
}

@Composable
public fun BdExpandableText(
    modifier: Modifier = Modifier,
    text: String,
    expandingButtonText: String,
    maxLines: Int,
    color: Color = BdTheme.colors.textSecondary,
    style: TextStyle = LocalTextStyle.current,
) {
    var hasVisualOverflow by remember { mutableStateOf(false) }
    // Same wiring as the AnnotatedString overload, but the text is drawn by BdText instead of
    // Text.
    ExpandableText(
        modifier = modifier,
        content = { phrase ->
            BdText(
                text = text,
                color = color,
                maxLines = if (phrase) Int.MAX_VALUE else maxLines,
                onTextLayout = { hasVisualOverflow = it.hasVisualOverflow },
                style = style,
            )
        },
        expandingButtonText = expandingButtonText,
        showButton = hasVisualOverflow,
    )
}

@Composable
private fun ExpandableText(
    modifier: Modifier = Modifier,
    content: @Composable (Boolean) -> Unit,
    expandingButtonText: String,
    expandingButtonStyle: TextStyle = LocalTextStyle.current,
    showButton: Boolean,
) {
    // Kept across recompositions and not keyed to the text, so the expanded state stays after the
    // text changes.
    var showFullText by remember { mutableStateOf(false) }
    // The text is the first child and the label the optional second; the measure policy reads them
    // by that index.
    Layout(
        content = {
            content(showFullText)
            // The button is only shown while the text does not fit; it fades the text out beneath it
            if (showButton) {
                // A remembered source with a null indication lets the label take clicks without
                // showing any ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // The background comes before the padding, so the gradient spans the 32dp start
                // inset too. It runs from transparent to the container color at 38.55% of the
                // label's width, fading out the text beneath it.
                BdText(
                    text = expandingButtonText,
                    color = BdTheme.colors.primary,
                    modifier = Modifier
                        .background(
                            brush = Brush.horizontalGradient(
                                0f to Color.Transparent,
                                0.3855f to containerColorLocal.current,
                            )
                        )
                        .padding(start = 32.dp)
                        .clickable(interactionSource, null) {
                            showFullText = !showFullText
                        },
                    style = expandingButtonStyle,
                )
            }
        },
        modifier = modifier,
        measurePolicy = ExpandableTextMeasurePolicy,
    )
}
