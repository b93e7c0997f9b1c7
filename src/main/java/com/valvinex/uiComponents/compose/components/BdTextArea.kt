/*
 * Draws a multi-line text input with an optional animated error message underneath. Whether an
 * error is shown depends only on errorText not being blank, and that one flag drives the border,
 * text colour, cursor colour and the message below. A single interaction source is shared by the
 * field, its decoration, its container and the text-colour lookup, so focus changes update the
 * border and text colour together. The caller owns the text and must write each onValueChange
 * result back into text, or typing has no visible effect.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.compose.theme.Spacing

/**
 * The field is fully controlled: text is shown as given. Height grows with content between
 * minHeight and maxHeight. A caller who passes its own interactionSource can observe focus; the
 * default is remembered per call site.
 */
@Composable
public fun BdTextArea(
    modifier: Modifier = Modifier,
    text: String,
    onValueChange: (String) -> Unit,
    placeholder: String = "",
    errorText: String = "",
    maxLines: Int = Integer.MAX_VALUE,
    singleLine: Boolean = false,
    textStyle: TextStyle = BdTheme.typography.bodyMedium,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = RoundedCornerShape(10.dp),
    maxHeight: Dp = ButtonSizes.largeWidth,
    minHeight: Dp = ButtonSizes.smallWidth,
    backgroundColor: Color = BdTheme.colors.backgroundSecondary,
    textColor: Color = BdTheme.colors.textPrimary,
) {
    // Only the colours overridden here come from the theme. Error text and error cursor colours
    // fall back to the Material outlined defaults. Disabled text is transparent, so a disabled
    // field shows no text at all.
    val colors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = textColor,
        unfocusedTextColor = textColor,
        disabledTextColor = Color.Transparent,
        cursorColor = BdTheme.colors.textPrimary,
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        errorContainerColor = Color.Transparent,
        focusedBorderColor = BdTheme.colors.textPrimary,
        unfocusedBorderColor = Color.Transparent,
        errorBorderColor = BdTheme.colors.error,
    )
    // A whitespace-only errorText counts as no error, so "  " hides the message and keeps the
    // normal border.
    val isTouched = errorText.isNotBlank()
    // Text colour is chosen by priority: disabled, then error, then focus. For example, an enabled
    // field with an error that is also focused gets the error colour, not the focused one.
    val textColorState = getTextColor(
        colors = colors,
        enabled = enabled,
        isError = isTouched,
        interactionSource = interactionSource,
    )
    // Merging keeps the caller's font, size and other settings and replaces only the colour with
    // the state-driven one.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColorState.value))
    // The unfocused border is only drawn while an error is shown
    val unfocusedBorderThickness = if (isTouched) 1.dp else 0.dp
    Column(modifier = modifier) {
        // Editing is switched off when the field is disabled or read-only. The text colour only
        // looks at enabled, though, so read-only text stays visible and is not drawn transparent.
        BasicTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = minHeight, max = maxHeight)
                .background(
                    color = backgroundColor,
                    shape =
                    shape,
                ),
            enabled = enabled && !readOnly,
            readOnly = readOnly,
            textStyle = mergedTextStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(getCursorColor(colors = colors, isError = isTouched).value),
            decorationBox = { innerTextField ->
                OutlinedTextFieldDefaults.DecorationBox(
                    value = text,
                    placeholder = {
                        if (placeholder.isNotBlank()) {
                            // The decoration box shows this only while the value is empty, and it
                            // is skipped entirely for a blank placeholder.
                            BdText(
                                text = placeholder,
                                color = BdTheme.colors.textSecondary,
                                style = BdTheme.typography.bodyMedium,
                            )
                        }
                    },
                    innerTextField = innerTextField,
                    interactionSource = interactionSource,
                    colors = colors,
                    enabled = true,
                    visualTransformation = VisualTransformation.None,
                    singleLine = singleLine,
                    isError = isTouched,
                    container = {
                        OutlinedTextFieldDefaults.Container(
                            enabled = enabled,
                            isError = isTouched,
                            interactionSource = interactionSource,
                            colors = colors,
                            shape =
                            shape,
                            focusedBorderThickness = 1.dp,
                            unfocusedBorderThickness = unfocusedBorderThickness,
                        )
                    },
                    contentPadding =
                    PaddingValues(
                        start = Spacing.space12,
                        top = Spacing.space12,
                        end = Spacing.space12,
                        bottom = Spacing.space8,
                    ),
                )
            },
        )
        // The message sits outside the bordered box and under it in the Column, so it adds height
        // below the field rather than inside it.
        ErrorText(errorText, isTouched)
    }
}

@Composable
private fun ErrorText(
    errorText: String,
    isTouched: Boolean,
) {
    // The message stays in composition and fades in or out over 500 ms whenever the error flag
    // flips, instead of appearing or vanishing at once.
    AnimatedVisibility(
        visible = isTouched,
        enter =
        fadeIn(
            animationSpec =
            tween(
                durationMillis = 500,
            ),
        ),
        exit =
        fadeOut(
            animationSpec =
            tween(
                durationMillis = 500,
            ),
        ),
    ) {
        BdText(
            text = errorText,
            style = BdTheme.typography.bodySmall,
            color = BdTheme.colors.error,
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = Spacing.space4),
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * The cursor uses the error cursor colour while an error is shown and the theme's primary text
 * colour otherwise; focus does not affect it.
 */
@Composable
private fun getCursorColor(
    colors: TextFieldColors,
    isError: Boolean,
): State<Color> =
    rememberUpdatedState(
        if (isError) {
            colors.errorCursorColor
        } else {
            colors.cursorColor
        },
    )

/**
 * Called on every recomposition, so its result tracks enabled, error and focus as they change.
 */
@Composable
private fun getTextColor(
    colors: TextFieldColors,
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource,
): State<Color> {
    // Collecting focus as state makes this composable recompose whenever the shared interaction
    // source gains or loses focus.
    val isFocusedState by interactionSource.collectIsFocusedAsState()
    val color =
        when {
            !enabled -> colors.disabledTextColor
            isError -> colors.errorTextColor
            isFocusedState -> colors.focusedTextColor
            else -> colors.unfocusedTextColor
        }
    // The returned State is updated to the latest colour on each recomposition, so callers reading
    // value always get the current choice.
    return rememberUpdatedState(color)
}
