package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.uicomponents.resources.ResourceRoot
import app.uicomponents.resources.errorImage
import app.uicomponents.resources.errorSubtitle
import app.uicomponents.resources.errorTitle
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.compose.utils.centerVerticallyInWindow
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Component [ErrorState] displays an error with a retry button.
 *
 * @param fillWidth Whether the content uses [centerVerticallyInWindow] instead of being centered in the box.
 * @param onRetryClicked Handler for retry button click.
 */
@Composable
public fun ErrorState(
    modifier: Modifier = Modifier,
    fillWidth: Boolean = true,
    onRetryClicked: () -> Unit,
) {
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // With fillWidth, the column uses centerVerticallyInWindow. Otherwise it is centered
        // within the full-size Box. The 16.dp horizontal padding applies in both cases.
        Column(
            modifier = (if (fillWidth) Modifier.centerVerticallyInWindow() else Modifier.align(Alignment.Center))
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 16.dp vertical padding wraps the 88.dp image, so the image block is 120.dp tall.
            Image(
                painter = painterResource(
                    resource = ResourceRoot.drawable.errorImage,
                ),
                contentDescription = "",
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .size(88.dp),
            )
            // Together with the image's bottom padding, this leaves 20.dp above the title.
            Spacer(modifier = Modifier.height(4.dp))
            BdTextContent(
                text = stringResource(ResourceRoot.string.errorTitle),
                color = BdTheme.colors.textPrimary,
                typography = BdTheme.typography.headline,
            )
            Spacer(modifier = Modifier.height(8.dp))
            BdTextContent(
                text = stringResource(ResourceRoot.string.errorSubtitle),
                color = BdTheme.colors.textPrimary,
                typography = BdTheme.typography.body,
                textAlign = TextAlign.Center,
            )
            // This is a 24.dp gap that separates the retry button from the subtitle text.
            Spacer(modifier = Modifier.height(24.dp))
            BdButton(
                onClick = onRetryClicked,
                buttonStyle = BdButtonStyle.SECONDARY_S,
            ) {
                BdTextContent(text = "Retry")
            }
        }
    }
}
