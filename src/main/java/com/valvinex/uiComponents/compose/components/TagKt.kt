package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.compose.utils.FixDefaultFontScale
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag

/**
 * The composable displays the content with the passed [backgroundColor] as its background,
 * displays a text label inside and other content such as an icon.
 *
 * @param label text label.
 * @param modifier modifier that will be applied to the root element of the design system composEen.
 * @param size the size of the element.
 * @param backgroundColor the color used for the background of this component.
 * @param textColor the color used for the content of this component.
 * @param icon the icon to use as the content of this element.
 *
 */
@Composable
fun Tag(
    label: String,
    modifier: Modifier = Modifier,
    size: TagSize = TagSize.M,
    backgroundColor: Color = BdTheme.colors.onPrimary,
    textColor: Color = BdTheme.colors.onSecondary,
    icon: (@Composable () -> Unit)? = null
) {
    // The whole row sits inside FixDefaultFontScale, so the label and icon are measured under
    // whatever font scale that wrapper sets.
    FixDefaultFontScale {
        // size.modifier gets both the caller's modifier and the background color, so the size
        // decides how they combine. The test tag is added to the resulting chain. spacedBy adds 6
        // dp only between children, so a tag without an icon has no leading gap.
        Row(
            modifier = size.modifier(modifier, backgroundColor)
                .withTestTag(CommonUiIdentifier.Tag),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            content = {
                icon?.invoke()
                BdText(
                    text = label,
                    color = textColor,
                    maxLines = 1,
                    style = size.textStyle()
                )
            }
        )
    }
}
