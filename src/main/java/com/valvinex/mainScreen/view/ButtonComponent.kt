/*
 * Renders a main-screen Button as a 64dp-tall outlined cell with 16dp side padding, showing its
 * title and forwarding taps to the caller's onClick.
 */
package com.valvinex.mainScreen.view

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mainscreen.Button as Button2
import com.valvinex.uiComponents.compose.components.cells.CellOutlined

@Composable
fun ButtonComponent(button: Button2, onClick: () -> Unit) {
    CellOutlined(
        leftIconUrl = button.image.value,
        title = button.title,
        modifier = Modifier
            .height(64.dp)
            .padding(horizontal = 16.dp),
        onClick = onClick
    )
}
