/*
 * Draws a result screen from a ResultViewModel's uiState: a status-bar spacer, a title block with
 * an optional icon, then a rounded panel holding a centered subtitle and a stack of buttons. State
 * flows one way, from uiState into the composables. User actions flow back through onButtonClick,
 * and lifecycle resumes through onScreenResume. TitleView is a private helper used only by
 * ResultScreen for the heading.
 */
package com.valvinex.backendDrivenUi.screens.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.LifecycleResumeEffect

import com.valvinex.backendDrivenUi.domain.models.Button
import com.valvinex.uiComponents.compose.components.BdButton
import com.valvinex.uiComponents.compose.components.BdButtonStyle
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withIndexedTestTag
import com.valvinex.uiComponents.utils.withTestTag

import org.koin.androidx.compose.koinViewModel

import androidx.compose.ui.res.painterResource
import com.valvinex.R
import com.valvinex.backendDrivenUi.domain.models.MR

/**
 * The view model defaults to one resolved from Koin, so a caller can pass its own instance
 * instead.
 */
@Composable
internal fun ResultScreen(viewModel: ResultViewModel = koinViewModel<ResultViewModel>() ) {
    // Keyed on Unit, the effect is not restarted by recomposition. Its body runs each time the
    // lifecycle reaches RESUMED, so onScreenResume fires on first show and on every return to the
    // screen.
    LifecycleResumeEffect(Unit) {
        viewModel.onScreenResume()
        onPauseOrDispose {}
    }

    Column(
        modifier = Modifier.background(BdTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Reserves the status-bar height so the title is not drawn under it.
        Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
        TitleView(
            modifier = Modifier.withTestTag(CommonUiIdentifier.TextTitle),
            text = viewModel.uiState.title,
            icon = viewModel.uiState.icon
        )
        // Weight 1f gives this panel all height left in the outer column after the spacer and
        // title. Clip comes before background, so the colour is cut to the rounded top corners.
        Column(
            modifier = Modifier
                .weight(1f)
                .clip(
                    shape = RoundedCornerShape(
                        topStart = 24.dp,
                        topEnd = 24.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
                .background(BdTheme.colors.backgroundSecondary)
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer and the one after the subtitle split the free space equally, centering
            // the subtitle vertically above the buttons.
            Spacer(modifier = Modifier.weight(1f))
            BdText(
                modifier = Modifier.withTestTag(CommonUiIdentifier.TextSubtitle),
                text = viewModel.uiState.subtitle,
                style = BdTheme.typography.titleMedium,
                textAlign = TextAlign.Center,
                color = BdTheme.colors.textPrimary
            )
            Spacer(modifier = Modifier.weight(1f))
            // Buttons appear in list order, and the index makes each button's test tag distinct.
            // An empty list leaves only the spacers.
            viewModel.uiState.buttons.forEachIndexed { index, buttonModel ->
                BdButton(
                    onClick = { viewModel.onButtonClick(buttonModel) },
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(),
                    style = when (buttonModel.style) {
                        // The when is used as a value, so it must cover every Button.Style; both
                        // styles map to large variants.
                        Button.Style.PRIMARY -> BdButtonStyle.PRIMARY_L
                        Button.Style.SECONDARY -> BdButtonStyle.SECONDARY_L
                    }
                ) {
                    Text(
                        modifier = Modifier.withIndexedTestTag(CommonUiIdentifier.Button, index),
                        text = buttonModel.title
                    )
                }
            }
            Spacer(Modifier.size(24.dp))
        }
    }
}

@Composable
private fun TitleView(modifier: Modifier = Modifier, text: String, icon:  Enum<*>?) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.size(48.dp))
        // A null icon drops both the image and its 16dp spacer. Any non-null icon other than
        // MR.images.warning shows the success drawable.
        icon?.let {
            // An Unspecified tint keeps the drawable's own colours instead of applying a content
            // colour.
            Icon(
                painter = painterResource(if (it == MR.images.warning) R.drawable.ic_warning else R.drawable.ic_success),
                contentDescription = "",
                tint = Color.Unspecified,
                modifier = Modifier.withTestTag(CommonUiIdentifier.Image),
            )
            Spacer(Modifier.size(16.dp))
        }
        BdText(
            text = text,
            style = BdTheme.typography.headlineSmall,
            color = BdTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 16.dp)
        )
        Spacer(Modifier.size(48.dp))
    }
}
