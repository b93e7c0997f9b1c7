/*
 * Preview-only composable that renders ComplexCell four times inside a 375dp surface under
 * BdTheme. The sample data shrinks from a long title, description and tag down to only an icon URL
 * and a title. The cells can omit description and tag, so those parameters must have defaults.
 */
package com.valvinex.uiComponents.compose.components.cells

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valvinex.uiComponents.compose.theme.BdTheme
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun ComplexCellPreview() {
    BdTheme {
        Surface(modifier = Modifier.width(375.dp)) {
            // With Arrangement.Top and no spacing the cells touch each other, unlike the 8dp gaps
            // in the CellOutlined preview.
            Column(verticalArrangement = Arrangement.Top) {
                // This call and the next differ only in text length, which shows how long wrapped
                // text lays out next to the tag.
                ComplexCell(
                    "http://icon/url",
                    "Полис ДМС от\u00a0Mediva Полис ДМС от\u00a0Mediva Полис ДМС от\u00a0Mediva",
                    description = "Позаботиться о себе и\u00a0о\u00a0здоровье Позаботиться о себе и\u00a0о\u00a0здоровье Позаботиться о себе и\u00a0о\u00a0здоровье",
                    tag = "1 500 ₽",
                )
                ComplexCell(
                    "http://icon/url",
                    "Полис ДМС от\u00a0Mediva",
                    description = "Позаботиться о себе и\u00a0о\u00a0здоровье",
                    tag = "1 500 ₽",
                )
                // The tag is left out here to show the layout without it.
                ComplexCell(
                    "http://icon/url",
                    "Полис ДМС от\u00a0Mediva",
                    description = "Позаботиться о себе и\u00a0о\u00a0здоровье",
                )
                ComplexCell(
                    "http://icon/url",
                    "Полис ДМС от\u00a0Mediva",
                )
            }
        }
    }
}
