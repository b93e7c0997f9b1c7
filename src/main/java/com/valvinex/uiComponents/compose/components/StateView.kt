/*
 * Turns the current state of a StatefulViewModel into a message screen. The outer Box takes the
 * space given by the caller. The inner Column is placed in one of two ways: through
 * centerVerticallyInWindow, or by plain alignment to the Box center, with 16 dp of horizontal
 * padding in both cases. The state is read inside the Column, so each value the view model's
 * stateFlow emits recomposes the shown content.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.compose.utils.centerVerticallyInWindow
import com.valvinex.uiComponents.screens.StatefulViewModel
import com.valvinex.uiComponents.utils.getDrawableIdByName

/**
 * Shows whatever the view model currently holds. A Data state shows an image, title, subtitle and
 * an optional action button. Initial shows nothing, so an empty box still fills the given
 * size.
 */
@Composable
fun StateView(
    modifier: Modifier = Modifier,
    vm: StatefulViewModel,
    centerVertically: Boolean = true,
) {
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        Column(
            modifier = (
                if (centerVertically) Modifier.centerVerticallyInWindow()
                else Modifier.align(Alignment.Center)
                )
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // collectAsState is called without an initial value, so it starts from the flow's
            // current state and recomposes on each new one.
            val state = vm.stateFlow.collectAsState().value
            when (state) {
                is StatefulViewModel.UiState.Data -> {
                    // The icon is resolved by looking up its enum name as a drawable resource id.
                    // The image is 88 dp square, with 16 dp of padding above and below.
                    Image(
                        painter = painterResource(getDrawableIdByName(state.icon.name)),
                        contentDescription = "",
                        modifier = Modifier.padding(vertical = 16.dp).size(88.dp),
                    )
                    // Added to the image's 16 dp bottom padding, this leaves 20 dp between the
                    // icon and the title.
                    Spacer(Modifier.height(4.dp))
                    BdText(
                        text = state.title,
                        style = BdTheme.typography.titleLarge,
                        color = BdTheme.colors.textPrimary,
                    )
                    Spacer(Modifier.height(8.dp))
                    BdText(
                        text = state.subtitle,
                        style = BdTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center,
                        color = BdTheme.colors.textPrimary,
                    )
                    // With no action, neither the 24 dp spacer nor the button is emitted, so the
                    // subtitle ends the column with no gap after it.
                    state.action?.let {
                        Spacer(Modifier.height(24.dp))
                        BdButton(
                            onClick = it.onClick,
                            style = BdButtonStyle.SECONDARY_S,
                            content = {
                                Text(
                                    text = it.title,
                                    style = BdTheme.typography.labelLarge,
                                )
                            },
                        )
                    }
                }

                // Nothing is shown until a data state arrives.
                StatefulViewModel.UiState.Initial -> Unit
            }
        }
    }
}
