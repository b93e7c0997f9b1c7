/*
 * Renders a full-size error screen as a column holding an illustration, a title, a centered
 * subtitle and a retry button. A click on the button goes straight to the caller's onRetryClicked.
 * The fillWidth flag chooses how that column is placed inside the box filling the caller's bounds.
 */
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
import com.valvinex.R
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.compose.utils.centerVerticallyInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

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
    // The caller's modifier is applied before fillMaxSize, so the box takes all remaining space
    // that the column is then positioned in.
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // With fillWidth true the column gets centerVerticallyInWindow and no box alignment. With
        // false it is aligned to the box center, which is possible only because this sits in the
        // Box scope. Horizontal padding of 16.dp applies in both cases.
        Column(
            modifier = (if (fillWidth) Modifier.centerVerticallyInWindow() else Modifier.align(Alignment.Center))
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Padding is applied outside the size, so the image slot is 88 + 16 + 16 = 120.dp
            // tall. The empty content description gives the image no spoken label.
            Image(
                painter = painterResource(
                    id = R.drawable.smiley,
                ),
                contentDescription = "",
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .size(88.dp),
            )
            // Visual gaps come to 20.dp after the image (its 16.dp bottom padding plus this 4.dp),
            // 8.dp between the texts and 24.dp before the button.
            Spacer(modifier = Modifier.height(4.dp))
            BdText(
                text = stringResource(R.string.error_title),
                color = BdTheme.colors.textPrimary,
                style = BdTheme.typography.headlineSmall,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Only the subtitle sets TextAlign.Center, so its wrapped lines stay centered.
            BdText(
                text = stringResource(R.string.error_subtitle),
                color = BdTheme.colors.textPrimary,
                style = BdTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(24.dp))
            BdButton(
                onClick = onRetryClicked,
                style = BdButtonStyle.SECONDARY_S,
                content = ErrorStateSlot1,
            )
        }
    }
}
