/*
 * Draws one tappable row inside a 16dp rounded outline, with a remote icon on the left, a title of
 * at most two lines in the middle and a chevron on the right. The whole row, padding included,
 * takes the click and calls onClick, which does nothing by default. The preview stacks two cells
 * in a 375dp column so that a long, clipped title can be compared with a short one.
 */
package com.valvinex.uiComponents.compose.components.cells

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.components.UrlIcon
import com.valvinex.uiComponents.compose.theme.BdTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.valvinex.R

@Composable
fun CellOutlined(
    leftIconUrl: String,
    title: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Clip comes before clickable so the press ripple stays inside the rounded corners. Padding
    // comes after clickable, so the 12dp inset also counts as touch area.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .border(
                1.dp,
                BdTheme.colors.outline,
                RoundedCornerShape(16.dp)
            )
            .clickable(onClick = onClick)
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        UrlIcon(leftIconUrl, tint = BdTheme.colors.textPrimary)

        // weight(1f) gives the title all the width the icon and chevron leave free. A long title
        // therefore wraps and is cut with an ellipsis on its second line instead of pushing the
        // chevron out of the row.
        BdText(
            text = title,
            overflow = TextOverflow.Ellipsis,
            style = BdTheme.typography.bodyMedium,
            color = BdTheme.colors.textPrimary,
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .weight(1f),
            maxLines = 2,
        )

        // A null contentDescription marks the chevron as decorative, so accessibility services
        // skip it.
        Icon(
            painter = painterResource(R.drawable.chevron),
            contentDescription = null,
            tint = BdTheme.colors.textSecondary
        )
    }
}

@Preview
@Composable
fun CellOutlinedPreview() {
    BdTheme {
        Surface(modifier = Modifier.width(375.dp)) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
            ) {
                CellOutlined(
                    leftIconUrl = "http://icon/url",
                    title = "Полис ДМС от\u00a0Mediva Полис ДМС от\u00a0Mediva Полис ДМС от\u00a0Mediva",
                )
                CellOutlined(
                    leftIconUrl = "http://icon/url",
                    title = "Полис ДМС от\u00a0Mediva",
                )
            }
        }
    }
}
