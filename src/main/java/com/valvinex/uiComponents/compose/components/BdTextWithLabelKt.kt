/*
 * Shows a label above a value, with a 4dp gap between them. When enabled is true, the value is
 * drawn in a read-only BdTextArea. Otherwise it is drawn as plain BdText. In both branches
 * labelColor colours the value text, not the label, because FieldLabel receives only the label
 * string.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.theme.BdTheme

@Composable
fun BdTextWithLabel(
    label: String,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    hint: String = "",
    labelColor: Color = BdTheme.colors.textPrimary,
    textStyle: TextStyle = BdTheme.typography.bodyMedium,
) {
    Column(modifier = modifier) {
        FieldLabel(label)
        Spacer(modifier = Modifier.height(4.dp))

        // Only the text-area branch uses hint and maxLines, so the plain BdText branch ignores
        // both of them.
        if (enabled) {
            // The empty onValueChange pairs with readOnly; labelColor is merged into textStyle
            // here, whereas the other branch passes it as a separate color.
            BdTextArea(
                text = text,
                onValueChange = {},
                placeholder = hint,
                maxLines = maxLines,
                textStyle = textStyle.copy(color = labelColor),
                readOnly = true,
            )
        } else {
            BdText(
                text = text,
                color = labelColor,
                style = textStyle
            )
        }
    }
}
