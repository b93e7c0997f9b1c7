/*
 * Shows a clickable 80dp row for a profile. An initials avatar sits on the left, then a column
 * with the two name lines, then a trailing icon whose drawable depends on isExpert. The same
 * onClickAction callback goes to both the whole row and the avatar.
 */
package com.valvinex.uiComponents.compose.components.uikit

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdTheme

import androidx.compose.ui.res.painterResource

import com.valvinex.R

@Composable
fun ProfileRow(
    avatarColor: String,
    avatarText: String,
    firstName: String,
    lastName: String,
    isExpert: Boolean,
    onClickAction: () -> Unit,
) {

    // The interaction source is remembered so it survives recomposition. The unbounded ripple can
    // spread past the row's edges.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                onClick = { onClickAction() }
            )
            .height(80.dp)
    ) {
        // This inner row fills the width it is given, and the 80dp height comes from the outer
        // row.
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The avatar gets its own callback that forwards to the same onClickAction as the row,
            // so a tap on the avatar leads to the same action.
            InitialsAvatar(
                avatarColor = avatarColor,
                text = avatarText,
                onClickAction = {
                    onClickAction()
                }
            )
            // The column fills the full row height, so Center places the two text lines in the
            // middle of the 80dp.
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Center
            ) {
                BdText(
                    text = firstName,
                    color = BdTheme.colors.textPrimary,
                    style = BdTheme.typography.titleMedium,
                )
                // The 4dp top padding sets the gap between the two name lines. The second line
                // uses the outline color and the smaller title style.
                BdText(
                    modifier = Modifier.padding(top = 4.dp),
                    text = lastName,
                    color = BdTheme.colors.outline,
                    style = BdTheme.typography.titleSmall,
                )
            }
            // The row measures its children in order, so fillMaxSize here only takes the width
            // left after the avatar and the names. The icon is centered in that leftover space,
            // with 16dp of padding on each side.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // When isExpert is true the selected icon is used, otherwise the plain one. With a
                // null contentDescription, the icon has no accessibility label.
                Image(
                    painter = painterResource(
                        if (isExpert) R.drawable.ic_profile_row_selected else R.drawable.ic_profile_row
                    ),
                    contentDescription = null
                )
            }
        }
    }
}
