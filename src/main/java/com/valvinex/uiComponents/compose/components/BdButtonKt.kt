package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.theme.BdTheme

/**
 * The composable displays the content with the colors of [style] as its background,
 * displays a text label inside.
 *
 * @param onClick callback that is called when the clickable area is clicked.
 * @param modifier modifier that will be applied to the root element of the design system composEen.
 * @param enabled the button states.
 * @param style the style of the component.
 * @param content the label of the button.
 */
@Composable
fun BdButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: BdButtonStyle = BdButtonStyle.PRIMARY_L,
    content: @Composable RowScope.() -> Unit
) {
    // Height, corner radius, colors and content padding all come from style, so one style value
    // sets the button's whole look. The caller's modifier is kept, and only the height is added to
    // it.
    Button(
        onClick = onClick,
        modifier = modifier.height(style.height),
        enabled = enabled,
        shape = RoundedCornerShape(size = style.radius),
        colors = style.colors(),
        contentPadding = style.contentPadding(),
        content = content
    )
}

/**
 * Primary container with the on-primary content color, both read from BdTheme at composition.
 */
@Composable
private fun ButtonDefaults.primaryColors() = buttonColors(
    containerColor = BdTheme.colors.primary,
    contentColor = BdTheme.colors.onPrimary
)

/**
 * Secondary counterpart, pairing secondary with onSecondary from BdTheme.
 */
@Composable
private fun ButtonDefaults.secondaryColors() = buttonColors(
    containerColor = BdTheme.colors.secondary,
    contentColor = BdTheme.colors.onSecondary
)

@Composable
private fun smallContentPadding() = PaddingValues(horizontal = 16.dp, vertical = 4.dp)

/**
 * Size, corner radius, colours and content padding of a BdButton; L, M and S are the large,
 * medium and small sizes (their lambdas compiled to ContainerColors*.kt and ContentPadding*.kt).
 */
enum class BdButtonStyle(
    val height: Dp,
    val radius: Dp,
    val colors: @Composable () -> ButtonColors,
    val contentPadding: @Composable () -> PaddingValues,
) {
    PRIMARY_L(56.dp, 16.dp, { ButtonDefaults.primaryColors() }, { ButtonDefaults.ContentPadding }),
    SECONDARY_L(56.dp, 16.dp, { ButtonDefaults.secondaryColors() }, { ButtonDefaults.ContentPadding }),
    PRIMARY_M(48.dp, 12.dp, { ButtonDefaults.primaryColors() }, { smallContentPadding() }),
    SECONDARY_M(48.dp, 12.dp, { ButtonDefaults.secondaryColors() }, { smallContentPadding() }),
    PRIMARY_S(36.dp, 10.dp, { ButtonDefaults.primaryColors() }, { smallContentPadding() }),
    SECONDARY_S(36.dp, 10.dp, { ButtonDefaults.secondaryColors() }, { smallContentPadding() }),
}
