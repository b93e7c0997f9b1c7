/*
 * Draws a specialty filter button: an icon and a one-line title, with the icon tint showing
 * whether the filter is selected. The public SpecialtyFilter only forwards its arguments to the
 * private content function, which builds the Material3 Button. Selection and title arrive as State
 * objects, and their values are read inside the button content. The caller can therefore hand over
 * the same State each time, and a change in its value is picked up when that content recomposes.
 */
package com.valvinex.myData.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import clinics.navigation.MapIconResources
import com.valvinex.uiComponents.compose.theme.BdTheme as BdThemeAccessors

@Composable
fun SpecialtyFilter(
    modifier: Modifier = Modifier,
    isSelected: State<Boolean>,
    title: State<String>,
    onClick: () -> Unit,

    ) {
    SpecialtyFilterContent(modifier, isSelected, title, onClick)
}

@Composable
private fun SpecialtyFilterContent(
    modifier: Modifier = Modifier,
    isSelected: State<Boolean>,
    title: State<String>,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.padding(bottom = 4.dp).height(48.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = BdThemeAccessors.colors.background,
            contentColor = BdThemeAccessors.colors.textPrimary,
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 4.dp
        ),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            val painter = painterResource(MapIconResources.icon)
            // Only the icon shows selection: textPrimary when selected, textSecondary when not,
            // while the title stays textPrimary in both cases.
            val color = if (isSelected.value) {
                BdThemeAccessors.colors.textPrimary
            } else {
                BdThemeAccessors.colors.textSecondary
            }
            // A null contentDescription leaves the icon unlabelled for accessibility, so the title
            // text is the button's only label.
            Icon(painter, contentDescription = null, tint = color)
            Spacer(modifier = Modifier.width(8.dp))
            // Long titles are cut to one line with an ellipsis, so the text never grows past the
            // fixed height.
            Text(
                title.value,
                color = BdThemeAccessors.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
