/*
 * Draws one titled config value as a padded, full-width row or column, with the layout chosen by
 * the value's subtype. Booleans get a disabled switch, longs get the number as text, and strings
 * get expandable text. An unset value instead shows the title next to fixed placeholder text. Each
 * private view takes the modifier that ValueView has already built.
 */
package com.valvinex.featureFlags.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.valvinex.uiComponents.compose.components.BdExpandableText
import com.valvinex.uiComponents.compose.components.BdTextContent

import com.valvinex.featureFlags.ui.FeatureFlagValues.ConfigValue

@Composable
internal fun ValueView(
    modifier: Modifier = Modifier,
    title: String,
    value: ConfigValue,
    titleStyle: TextStyle,
) {
    // Built once and passed to every branch, so all variants share the same 16 dp inset and full
    // width.
    val contentModifier = modifier
        .padding(16.dp)
        .fillMaxWidth()
    // A value that is not set always gets the placeholder row, so the typed views below are never
    // shown for it.
    if (value.isSet) {
        // Smart casts let each branch pass the value on as its concrete subtype.
        when (value) {
            is ConfigValue.BooleanValue -> BooleanValue(modifier = contentModifier, title = title, value = value, titleStyle = titleStyle)
            is ConfigValue.LongValue -> LongValue(modifier = contentModifier, title = title, value = value, titleStyle = titleStyle)
            is ConfigValue.StringValue -> StringValue(modifier = contentModifier, title = title, value = value, titleStyle = titleStyle)
        }
    } else {
        EmptyValue(modifier = contentModifier, title = title, titleStyle = titleStyle)
    }
}

@Composable
private fun BooleanValue(modifier: Modifier = Modifier, title: String, value: ConfigValue.BooleanValue, titleStyle: TextStyle) =
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title sits on the left, and SpaceBetween pushes the switch to the right edge.
        BdTextContent(
            content = title,
            style = titleStyle,
        )
        // Read-only indicator of the current flag state
        Switch(
            checked = value.value == true,
            onCheckedChange = null,
            enabled = false,
        )
    }

@Composable
private fun EmptyValue(
    modifier: Modifier = Modifier,
    title: String,
    titleStyle: TextStyle,
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
) {
    BdTextContent(
        content = title,
        style = titleStyle,
    )
    // Unstyled placeholder text shown at the right end of the row when the value is not set.
    BdTextContent(
        content = "Нет",
    )
}

@Composable
private fun LongValue(modifier: Modifier = Modifier, title: String, value: ConfigValue.LongValue, titleStyle: TextStyle) =
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BdTextContent(
            content = title,
            style = titleStyle,
        )
        // A null number becomes an empty string, so the row shows only the title.
        BdTextContent(
            content = value.value?.toString().orEmpty(),
        )
    }

@Composable
private fun StringValue(modifier: Modifier = Modifier, title: String, value: ConfigValue.StringValue, titleStyle: TextStyle) =
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The title sits above the value with 4 dp between them, since string values may span
        // several lines.
        BdTextContent(content = title, style = titleStyle)
        // Text longer than four lines is cut and shown with an expand button.
        BdExpandableText(
            text = value.value.orEmpty(),
            expandingButtonText = "Ещё...",
            maxLines = 4,
        )
    }
