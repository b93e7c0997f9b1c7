/*
 * Renders a welcome screen: a cropped background image, a centered logo and title, two full-width
 * buttons, and, only when the view model's isSignInEnabled is true, a row of two icon buttons. The
 * composable keeps no state of its own. Every click and the resume effect go to one
 * WelcomeViewModel, which koinViewModel supplies unless a caller passes one in.
 */
package com.valvinex.openApp.screens.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.valvinex.auth.screens.welcome.WelcomeViewModel
import com.valvinex.uiComponents.compose.components.BdButton
import com.valvinex.uiComponents.compose.components.BdButtonStyle
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag
import org.koin.androidx.compose.koinViewModel
import app.auth.nav.DrawableRes
import app.auth.nav.StringResources

@Composable
fun WelcomeScreen(viewModel: WelcomeViewModel = koinViewModel()) {
    // Notifies the view model every time the screen is resumed
    LifecycleResumeEffect(Unit) {
        viewModel.onBackClick()
        onPauseOrDispose { }
    }

    // Colors and typography are read once from the theme and shared by all children below.
    val colors = BdTheme.colors
    val typography = BdTheme.typography
    // Box draws its children in order, so the background image is drawn first, the content column
    // over it, and the optional icon row last, on top of both.
    Box(
        modifier = Modifier.background(colors.background),
        contentAlignment = Alignment.Center
    ) {
        // Aligned to the bottom and stretched to full width. Crop keeps the aspect ratio, scales
        // the image to cover its bounds and clips the overflow. A null contentDescription marks it
        // as decorative for accessibility services.
        Image(
            painter = painterResource(DrawableRes.welcomeBackground),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            contentScale = ContentScale.Crop
        )

        // Fills the Box, starts below the status bar and is inset 16dp on both sides.
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // With weight(1f), this column takes all the height the two buttons leave unused. That
            // pushes the buttons to the bottom and centers the logo and title in the space above
            // them.
            Column(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Tinting with textPrimary lets the logo follow the theme's text color, the same
                // color as the title below it.
                Image(
                    painter = painterResource(DrawableRes.logo),
                    contentDescription = null,
                    modifier = Modifier.withTestTag(CommonUiIdentifier.ImageLogo),
                    colorFilter = ColorFilter.tint(colors.textPrimary),
                )
                BdText(
                    text = stringResource(StringResources.welcomeTitle),
                    style = typography.titleLarge,
                    color =  colors.textPrimary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 16.dp).withTestTag(CommonUiIdentifier.TextTitle),
                )
            }
            // Uses the SECONDARY_L style, while the next button keeps BdButton's default style.
            // The 12dp bottom padding is the gap between the two buttons.
            BdButton(
                onClick = { viewModel.onEmailClick() },
                modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                style = BdButtonStyle.SECONDARY_L,
            ) {
                BdText(text = stringResource(StringResources.welcomeEmailButton))
            }

            BdButton(
                onClick = { viewModel.onPhoneClick() },
                modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            ) {
                BdText(text = stringResource(StringResources.welcomeAppleButton))
            }
        }

        // Drawn last in the Box, so it overlays the content column. SpaceBetween puts the first
        // icon at the start of the row and the second at the end. Both icons have null content
        // descriptions, so they carry no spoken label.
        if (viewModel.isSignInEnabled) {
            Row(
                modifier = Modifier.fillMaxWidth().statusBarsPadding(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = { viewModel.onGoogleClick() }
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                    )
                }
                IconButton(
                    onClick = { viewModel.onAppleClick() }
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
