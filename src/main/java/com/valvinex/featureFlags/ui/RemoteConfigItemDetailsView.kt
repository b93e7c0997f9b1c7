/*
 * Renders one feature flag's details as a column: its name, then bordered sections for the
 * effective, file, local, remote and default values. Each section is drawn by LevelValue, which
 * bolds the title when that level's value is set. The local section depends on the edit view
 * model's hasValueFlow. While it is true, the inline editor replaces the local value and its
 * buttons. Otherwise the Edit and Clear buttons call back to the caller.
 */
package com.valvinex.featureFlags.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.components.BdButton
import com.valvinex.uiComponents.compose.components.BdButtonStyle
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdTheme

/**
 * Wraps ValueView in a Box so that the caller's modifier, such as the clipped and bordered section
 * modifier, frames the value.
 */
@Composable
internal fun LevelValue(
    modifier: Modifier,
    title: String,
    value: FeatureFlagValues.ConfigValue,
) {
    Box(modifier = modifier) {
        val style = BdTheme.typography.bodyMedium
        ValueView(
            title = title,
            value = value,
            titleStyle = if (value.isSet) style.copy(fontWeight = FontWeight.Bold) else style,
        )
    }
}

@Composable
internal fun RemoteConfigItemDetailsView(
    modifier: Modifier = Modifier,
    item: FeatureFlagValues.FeatureFlagItem,
    editValueViewModel: EditValueViewModel,
    onEditClicked: () -> Unit,
    onClearSelectedClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        BdText(
            text = item.name,
            style = BdTheme.typography.titleMedium,
        )
        // The same shape is used for both clip and border, so the outline follows the clipped
        // corners.
        val shape = RoundedCornerShape(12.dp)
        // Shared by every section, so all levels get the same full width and rounded 12dp border.
        // The views inside the local section use their own modifiers because this one already
        // frames them.
        val sectionModifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .border(1.dp, BdTheme.colors.border, shape)
        LevelValue(sectionModifier, "Effective", item.effective)
        LevelValue(sectionModifier, "File", item.fileValue)
        Column(modifier = sectionModifier) {
            // collectAsState recomposes this section whenever hasValueFlow changes, switching
            // between the editor and the read-only local value.
            if (editValueViewModel.hasValueFlow.collectAsState().value) {
                EditorView(
                    Modifier
                        .padding(bottom = 12.dp)
                        .fillMaxWidth(),
                    editValueViewModel,
                    "Local",
                    BdTheme.typography.bodyMedium,
                )
            } else {
                LevelValue(Modifier.fillMaxWidth(), "Local", item.local)
                // These buttons only invoke the callbacks. What Edit and Clear actually do is
                // decided by the caller.
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    BdButton(
                        onClick = onEditClicked,
                        style = BdButtonStyle.PRIMARY_S,
                    ) {
                        BdText(text = "Edit")
                    }
                    // Clearing is offered only when a local value is set.
                    if (item.local.isSet) {
                        BdButton(
                            onClick = onClearSelectedClicked,
                            style = BdButtonStyle.SECONDARY_S,
                        ) {
                            BdText(text = "Clear")
                        }
                    }
                }
            }
        }
        LevelValue(sectionModifier, "Remote", item.platformValue)
        LevelValue(sectionModifier, "Default", item.defaultValue)
    }
}
