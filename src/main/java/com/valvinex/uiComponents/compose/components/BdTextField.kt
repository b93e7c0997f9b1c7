/*
 * Draws a labelled, underlined text input: a BasicTextField whose decoration box supplies the
 * label, icons and an indicator-line container, set in a Column above a fading error message. One
 * flag derived from placeholder drives four things at once: the decoration box's error state, the
 * container line, the cursor colour and whether the message shows. Text and cursor colours are
 * taken from BdTheme and override any colour in the given textStyle.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.compose.theme.Spacing
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag

/**
 * Text field built on [BasicTextField] with a label; [placeholder], when not blank,
 * is shown below the field as an error text.
 */
@Composable
fun BdTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: String,
    placeholder: String = "",
    textStyle: TextStyle = BdTheme.typography.bodyMedium,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val colors = BdTheme.colors

    // Built from the outlined defaults but used with the plain TextFieldDefaults.DecorationBox.
    // The same instance also feeds TextFieldContainer, so label and underline colours come from
    // one place. Disabled border colours are not set here and keep the library defaults.
    val textFieldColors =
        OutlinedTextFieldDefaults.colors(
            focusedTextColor = colors.primary,
            unfocusedTextColor = colors.primary,
            disabledTextColor = colors.outline,
            errorTextColor = colors.primary,
            focusedBorderColor = colors.border,
            unfocusedBorderColor = colors.border,
            errorBorderColor = colors.error,
            focusedLabelColor = colors.textSecondary,
            unfocusedLabelColor = colors.textSecondary,
            errorLabelColor = colors.textSecondary,
        )

    // A blank placeholder means no error. For example, "" or "   " gives false, while "Required"
    // gives true and that text is shown as the error.
    val isError = placeholder.isNotBlank()
    // Despite its name, this colour only tints the typed text: primary while enabled, outline when
    // disabled.
    val borderColor by rememberUpdatedState(if (enabled) colors.primary else colors.outline)
    // merge lets the colour given here win over any colour already set in textStyle, while the
    // other style attributes pass through unchanged.
    val mergedTextStyle = textStyle.merge(TextStyle(color = borderColor))

    val borderWidth = 1.dp

    // Used only for the cursor brush, so the caret switches to the error colour while an error
    // message is shown.
    val labelColor by rememberUpdatedState(
        if (isError) {
            colors.error
        } else {
            colors.primary
        },
    )

    // The minimum height of 56dp + 9dp = 65dp is applied before the 9dp top padding, so the
    // decorated area keeps at least 56dp with 9dp of room above it.
    val labelOffset = 9.dp
    Column(modifier = modifier) {
        // DecorationBox is given the same value, visualTransformation, singleLine, enabled and
        // interactionSource as BasicTextField, so its label placement and focus or error states
        // match the real field.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = mergedTextStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 56.dp + labelOffset)
                    .padding(top = labelOffset)
                    .withTestTag(CommonUiIdentifier.Input),
            interactionSource = interactionSource,
            cursorBrush = SolidColor(labelColor),
            visualTransformation = visualTransformation,
            decorationBox =
                @Composable { innerTextField: @Composable () -> Unit ->
                    TextFieldDefaults.DecorationBox(
                        value = value,
                        visualTransformation = visualTransformation,
                        innerTextField = innerTextField,
                        singleLine = singleLine,
                        enabled = enabled,
                        isError = isError,
                        interactionSource = interactionSource,
                        label = { LabelText(text = label) },
                        leadingIcon = leadingIcon,
                        trailingIcon = trailingIcon,
                        colors = textFieldColors,
                        container = {
                            TextFieldContainer(
                                enabled = enabled,
                                hasPlaceholder = isError,
                                interactionSource = interactionSource,
                                colors = textFieldColors,
                                indicatorWidth = borderWidth,
                            )
                        },
                        contentPadding = PaddingValues(bottom = (8 + 4).dp, top = 4.dp),
                    )
                },
        )
        // Placed outside the field in the Column, so the message adds height below the input
        // rather than overlapping it.
        ErrorText(text = placeholder, visible = isError)
    }
}

/**
 * Fades the message in and out over 500ms each way; once hidden, it takes no layout space.
 */
@Composable
private fun ErrorText(
    text: String,
    visible: Boolean,
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(500)),
        exit = fadeOut(animationSpec = tween(500)),
    ) {
        // The test tag lets UI tests find the error text separately from the input.
        BdText(
            text = text,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing.space8)
                    .withTestTag(CommonUiIdentifier.TextError),
            style = BdTheme.typography.bodySmall,
            color = BdTheme.colors.error,
            textAlign = TextAlign.Start,
        )
    }
}
