/*
 * Renders the trailing part of a header from a TitleItem's action: an icon button, a text button,
 * or nothing. Either button hands the action's deeplink to the caller's callback instead of
 * navigating itself.
 */
package com.valvinex.mainScreen.view

import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.components.BdAsyncImage
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag
import app.validation.Url
import mainscreen.TitleAction
import mainscreen.TitleItem

@Composable
fun HeaderRightComponent(title: TitleItem, onTitleActionClicked: (Url) -> Unit) {
    // Capturing the action in a local val lets each branch read its subtype's fields through a
    // smart cast.
    when (val action = title.action) {
        is TitleAction.Icon -> {
            IconButton(onClick = { onTitleActionClicked(action.deeplink) }) {
                // The remote icon is drawn at 20 dp inside the button's own touch area.
                BdAsyncImage(
                    url = action.iconUrl.value,
                    modifier = Modifier.size(20.dp)
                )
            }
        }

        is TitleAction.Text -> {
            TextButton(
                onClick = { onTitleActionClicked(action.deeplink) },
                modifier = Modifier.withTestTag(CommonUiIdentifier.TextPrimaryAction),
                colors = ButtonDefaults.textButtonColors(contentColor = BdTheme.colors.accent)
            ) {
                Text(text = action.text, style = BdTheme.typography.titleMedium)
            }
        }

        // With no action nothing is emitted, so the header shows no trailing element.
        null -> Unit
    }
}
