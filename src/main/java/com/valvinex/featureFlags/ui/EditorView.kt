/*
 * Renders whatever editEditValueViewModel currently holds. Every change goes back into that view
 * model, and the two buttons save or reset it. The composable reads the value from valueFlow, so
 * each update the view model emits redraws the matching control.
 */
package com.valvinex.featureFlags.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.components.BdButton
import com.valvinex.uiComponents.compose.components.BdButtonStyle
import com.valvinex.uiComponents.compose.components.BdTextContent
import com.valvinex.uiComponents.compose.components.BdTextField

/**
 * Edits the value that the editor holds: a switch for a flag, a text field for a number or a
 * text; saving hands it to the editor's save, cancelling drops it.
 */
@Composable
internal fun EditorView(
    modifier: Modifier,
    editValueViewModel: EditValueViewModel,
    title: String,
    titleStyle: TextStyle,
) {
    // While the flow holds null, nothing at all is composed; once a value arrives, it recomposes
    // on each emission.
    val value = editValueViewModel.valueFlow.collectAsState().value ?: return
    Column(modifier = modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        BdTextContent(content = title, style = titleStyle)
        if (value is FeatureFlagValues.ConfigValue.BooleanValue) {
            // Comparing with true shows an unset (null) flag as off; each toggle sends the new
            // Boolean to updateValue.
            Switch(checked = value.value == true, onCheckedChange = editValueViewModel::updateValue)
        } else {
            // Longs and strings are edited as raw text; null shows as an empty field, and each
            // keystroke sends the whole text.
            BdTextField(
                value = value.value?.toString().orEmpty(),
                onValueChange = editValueViewModel::updateValue,
                label = title,
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Button contents come from EditorViewSingletons, so each composition reuses the same
            // content.
            BdButton(
                onClick = editValueViewModel::save,
                style = BdButtonStyle.PRIMARY_S,
                content = EditorViewSingletons.saveButtonContent,
            )
            BdButton(
                onClick = editValueViewModel::resetValue,
                style = BdButtonStyle.SECONDARY_S,
                content = EditorViewSingletons.cancelButtonContent,
            )
        }
    }
}
