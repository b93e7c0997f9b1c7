/*
 * Draws the welcome screen with a sign-in button, using a view model that Koin resolves with the
 * screen's Input as its creation parameter. Each lifecycle resume calls the view model's onResume,
 * and nothing runs on pause or dispose. Title, header and buttons appear only once the view
 * model's state holds Data. While the state is Initial, only the background and bottom image show.
 * Button taps go straight to the view model's signIn and close, and its alert dialog is composed
 * alongside the screen.
 */
package com.valvinex.authWithThirdParty.screens.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.dialogs.alert.BdAlertDialog
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag
import app.signin.TidSignInButton
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder
import com.valvinex.R
import com.valvinex.authWithThirdParty.screens.welcome.TidAuthWelcomeViewModel.Input
import com.valvinex.authWithThirdParty.screens.welcome.TidAuthWelcomeViewModel.State

/**
 * The default view model comes from Koin; the Input parameter is consumed only when Koin creates a
 * new instance, not when an existing one is reused.
 */
@Composable
fun TidAuthWelcomeScreen(
    input: Input,
    viewModel: TidAuthWelcomeViewModel = koinViewModel<TidAuthWelcomeViewModel>(
        parameters = { createParams(input) }
    )
) {
    // The Unit key keeps recomposition from restarting the effect, so onResume runs once per
    // ON_RESUME event, including each return from the background.
    LifecycleResumeEffect(Unit) {
        observeResume(viewModel, this)
    }

    Box(
        modifier = Modifier
            .background(BdTheme.colors.background)
    ) {
        // Composed before the Column, so it sits underneath the content, pinned to the bottom and
        // scaled to the full width.
        Image(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            painter = painterResource(R.drawable.tid_welcome_background),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
        )
        // The insets padding applies only to this Column, so the background image still reaches
        // the screen edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.Companion.CenterHorizontally
        ) {
            // Collected here, so every new State emitted by the view model recomposes this Column.
            val state by viewModel.state.collectAsState()
            // Rebinding the delegated property to a local val allows the smart cast to State.Data
            // in the branch below.
            when (val state = state) {
                State.Initial -> {
                    // Do nothing
                }

                is State.Data -> {
                    // The spacer's weight pushes the close icon to the trailing end of a 44dp row;
                    // when the flag is false, the header moves up to the top.
                    if (state.shouldShowCloseButton) {
                        Row(
                            modifier = Modifier.height(44.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(modifier = Modifier.weight(1f))
                            IconButton(
                                onClick = viewModel::close,
                                content = { Icon(imageVector = Icons.Filled.Close, contentDescription = null) }
                            )
                        }
                    }
                    Image(
                        modifier = Modifier.padding(top = 24.dp),
                        painter = painterResource(R.drawable.tid_welcome_header),
                        contentDescription = null
                    )
                     // weight(1f) gives the title all vertical space left between the header and
                     // the button, and wrapContentHeight centers the text within that space.
                     BdText(
                        text = state.title,
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(Alignment.CenterVertically)
                            .withTestTag(CommonUiIdentifier.TextTitle),
                        color = BdTheme.colors.textPrimary,
                        textAlign = TextAlign.Center,
                        style = BdTheme.typography.headlineSmall
                    )
                    // The button ends up at the bottom because the weighted title above it takes
                    // the remaining height.
                    TidSignInButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp)
                            .withTestTag(CommonUiIdentifier.ButtonSubmit),
                        title = state.signInButtonTitle,
                        onClick = viewModel::signIn
                    )
                }
            }
        }
    }

    // Placed outside the Box and the state switch, so the dialog is composed whatever the current
    // state.
    BdAlertDialog(viewModel.alertDialog())
}

private fun createParams(input: Input): ParametersHolder {
    return parametersOf(input)
}

/**
 * LifecycleResumeEffect requires a pause-or-dispose result, so a no-op one is returned after
 * notifying the view model.
 */
private fun observeResume(
    viewModel: TidAuthWelcomeViewModel,
    scope: LifecycleResumePauseEffectScope
): LifecyclePauseOrDisposeEffectResult {
    viewModel.onResume()
    return NoOpDisposable(scope)
}
