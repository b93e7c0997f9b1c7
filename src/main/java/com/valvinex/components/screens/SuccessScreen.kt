/*
 * Shows a success screen driven by a StatefulViewModel: it calls onSuccess each time the lifecycle
 * resumes, then draws from the view model's collected state. Only ContentState produces content.
 * That content is a status-bar spacer, a header with an icon and the title, and a rounded panel.
 * The panel holds the subtitle centred between weighted spacers, an optional secondary button
 * wired to onReset and a primary button wired to handleAction. Under InitialState the background
 * column stays empty until the state changes.
 */
package com.valvinex.components.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.valvinex.uiComponents.compose.components.BdButton
import com.valvinex.uiComponents.compose.components.BdButtonStyle
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdTheme as BdThemeAccessors
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag as testIdentifier
import app.navigation.actions.DrawableRes
import app.auth.state.StatefulViewModel

@Composable
internal fun SuccessScreen(
    viewModel: StatefulViewModel,
) {
    // The Unit key keeps recomposition from restarting the effect. Its body still runs on every
    // ON_RESUME, so coming back to this screen calls onSuccess again. onPauseOrDispose must end
    // the block, and here it has nothing to undo.
    LifecycleResumeEffect(Unit) {
        viewModel.onSuccess()
        onPauseOrDispose { }
    }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .background(color = BdThemeAccessors.colors.background)
    ) {
        // The value is copied into a local val so that the when branch can smart-cast it to
        // ContentState for title, subTitle and the button titles. Each new emission recomposes
        // this column.
        val state = viewModel.state.collectAsState().value
        when (state) {
            is StatefulViewModel.ViewState.ContentState -> {
                // Its height equals the status bar inset, so the header starts below the system
                // bar.
                Spacer(
                    modifier = Modifier
                        .windowInsetsTopHeight(WindowInsets.Companion.statusBars)
                )
                TitleView(
                    modifier = Modifier
                        .testIdentifier(CommonUiIdentifier.TextTitle),
                    title = state.title,
                )
                // weight(1f) gives the panel all the height the header leaves. Clip comes before
                // background so the fill gets the 24dp rounded top corners. Padding comes after
                // background, so it sits inside the coloured area.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .weight(1f)
                        .clip(
                            shape = RoundedCornerShape(
                                topStart = 24f.dp,
                                topEnd = 24f.dp
                            )
                        )
                        .background(
                            color = BdThemeAccessors.colors.backgroundSecondary
                        )
                        .padding(
                            start = 16f.dp,
                            top = 24f.dp,
                            end = 16f.dp,
                            bottom = 8f.dp
                        )
                ) {
                    // This spacer and the one after the subtitle have equal weights, so they split
                    // the free space evenly, centring the subtitle vertically and pushing the
                    // buttons to the bottom.
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                    )
                    BdText(
                        text = state.subTitle,
                        textAlign = TextAlign.Center,
                        style = BdThemeAccessors.typography.bodyLarge,
                        color = BdThemeAccessors.colors.textPrimary,
                        modifier = Modifier
                            .testIdentifier(CommonUiIdentifier.TextSubtitle)
                    )
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                    )
                    // The secondary button appears only when secondaryButtonTitle is non-null, and
                    // it sits above the primary button.
                    state.secondaryButtonTitle?.let { secondaryTitle ->
                        BdButton(
                            style = BdButtonStyle.SECONDARY_L,
                            onClick = viewModel::onReset,
                            modifier = Modifier
                                .padding(top = 12f.dp)
                                .fillMaxWidth()
                        ) {
                            Text(secondaryTitle)
                        }
                    }
                    // The primary button is always drawn. Its 24dp bottom padding plus the panel's
                    // 8dp gives 32dp below it.
                    BdButton(
                        onClick = viewModel::handleAction,
                        modifier = Modifier
                            .padding(
                                top = 12f.dp,
                                bottom = 24f.dp
                            )
                            .fillMaxWidth()
                    ) {
                        Text(
                            text = state.buttonTitle,
                            modifier = Modifier
                                .testIdentifier(CommonUiIdentifier.ButtonSubmit)
                        )
                    }
                }
            }

            StatefulViewModel.ViewState.InitialState -> Unit
        }
    }
}

/**
 * Draws the header as a centred stack: a 48dp gap, the success icon, a 16dp gap, the title text
 * and a closing 48dp gap.
 */
@Composable
private fun TitleView(
    modifier: Modifier = Modifier,
    title: String,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        Spacer(
            modifier = Modifier
                .height(48f.dp)
        )
        // Color.Unspecified turns tinting off, so the drawable keeps its own colours.
        Icon(
            painter = painterResource(DrawableRes.ic_success),
            contentDescription = "",
            tint = Color.Unspecified,
            modifier = Modifier
                .testIdentifier(CommonUiIdentifier.Image)
        )
        Spacer(
            modifier = Modifier
                .height(16f.dp)
        )
        // The 16dp horizontal padding keeps a wrapped, centred title clear of the screen edges.
        BdText(
            text = title,
            textAlign = TextAlign.Center,
            style = BdThemeAccessors.typography.headlineMedium,
            color = BdThemeAccessors.colors.textPrimary,
            modifier = Modifier
                .padding(horizontal = 16f.dp)
        )
        Spacer(
            modifier = Modifier
                .height(48f.dp)
        )
    }
}
