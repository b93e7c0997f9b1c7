/*
 * Renders onboarding from the view model's navigator state. It draws nothing while Loading. For
 * Pages it draws a background, the logo, the page at index, a page indicator and a submit button.
 * Whenever that page changes it is crossfaded in. Each page reports itself to the view model
 * through setState when it resumes, and the button calls onCompleted. A page shows a looping
 * Lottie animation when it has a URL, a centred loader when it has none, and a fixed-size
 * placeholder in preview tools.
 */
package com.valvinex.onboarding.screens

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valvinex.uiComponents.compose.components.BdButton
import com.valvinex.uiComponents.compose.components.BdButtonStyle
import com.valvinex.uiComponents.compose.components.BdTextContent
import com.valvinex.uiComponents.compose.components.InspectionModeImagePlaceholder
import com.valvinex.uiComponents.compose.components.PageControl
import com.valvinex.uiComponents.compose.components.uikit.Loader
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag
import onboarding.state.OnboardingState
import onboarding.OnboardingPage
import org.koin.androidx.compose.koinViewModel
import resources.R

/**
 * viewModel defaults to the instance Koin provides for the current owner, and a caller such as a
 * test or preview can pass its own.
 */
@Composable
public fun OnboardingScreen(
   viewModel: OnboardingViewModel = koinViewModel(),
) {
   // Collecting the navigator as state makes every new value recompose the screen and re-run the
   // when below.
   val navigator by viewModel.navigator.collectAsState()

   // The Loading state draws nothing here.
   when (val value = navigator) {
      is OnboardingState.Pages ->
         Box(
            modifier = Modifier
               .background(BdTheme.colors.systemGrey6),
         ) {
            // This image is drawn first, so the Column paints over it. Cropping lets it fill the
            // width at the bottom without distorting it.
            Image(
               painter = painterResource(R.drawable.onboarding_background),
               contentDescription = null,
               modifier = Modifier
                  .align(Alignment.BottomCenter)
                  .fillMaxWidth(),
               contentScale = ContentScale.Crop,
            )
            Column(
               modifier = Modifier
                  .fillMaxSize()
                  // keeps the content clear of the system window insets
                  .systemBarsPadding(),
            ) {
               // The tint recolours the logo with the theme's primary label colour.
               Image(
                  painter = painterResource(R.drawable.onboarding_logo),
                  contentDescription = null,
                  modifier = Modifier
                     .padding(start = 16.dp, top = 16.dp)
                     .withTestTag(CommonUiIdentifier.ImageLogo),
                  colorFilter = ColorFilter.tint(BdTheme.colors.labelPrimary),
               )
               // The page object is the crossfade key, so any change of pageId fades the old page
               // out and the new one in. index must address an entry in items. The weight gives
               // the pager all height left after the logo, page control and button, so those stay
               // pinned.
               Crossfade(
                  targetState = value.items[value.index],
                  modifier = Modifier.weight(1f),
                  label = "pageAnimation",
               ) { screen ->
                  OnboardingScreenPage(
                     screen = screen,
                     onViewShown = { viewModel.setState(screen) },
                  )
               }
               // Reads the same index as the crossfade, so the indicator and the visible page
               // move together.
               PageControl(
                  selectedIndex = value.index,
                  count = value.pageCount,
                  modifier = Modifier
                     .padding(horizontal = 16.dp)
                     .align(Alignment.CenterHorizontally)
                     .withTestTag(CommonUiIdentifier.PageControl),
               )
               // The button is shown on every page and always calls onCompleted, whatever the
               // current index is.
               BdButton(
                  onClick = viewModel::onCompleted,
                  modifier = Modifier
                     .padding(horizontal = 16.dp)
                     .padding(top = 12.dp, bottom = 8.dp)
                     .fillMaxWidth(),
                  style = BdButtonStyle.SECONDARY_L,
                  content = OnboardingScreenComposables.submitButtonContent,
               )
            }
         }

      OnboardingState.Loading -> Unit
   }
}

/**
 * modifier is applied only to the outer Column; the title, subtitle and media build their own
 * modifiers.
 */
@Composable
public fun OnboardingScreenPage(
   screen: OnboardingPage,
   modifier: Modifier = Modifier,
   onViewShown: () -> Unit,
) {
   // Keyed on Unit, the effect is not restarted by recomposition. It calls onViewShown when the
   // page enters composition while resumed, and again on each later resume, such as a return from
   // the background.
   LifecycleResumeEffect(Unit) {
      onViewShown()

      // LifecycleResumeEffect requires this block. Nothing needs undoing on pause or when the page
      // leaves composition.
      onPauseOrDispose {
         // do nothing
      }
   }

   Column(
      modifier = modifier.fillMaxWidth(),
   ) {
      BdTextContent(
         modifier = Modifier
            .padding(top = 40.dp)
            .padding(horizontal = 16.dp)
            .withTestTag(CommonUiIdentifier.TextTitle),
         content = screen.title,
         style = BdTheme.typography.titleLarge,
         color = BdTheme.colors.labelPrimary,
      )

      BdTextContent(
         modifier = Modifier
            .padding(top = 12.dp, bottom = 8.dp)
            .padding(horizontal = 16.dp)
            .withTestTag(CommonUiIdentifier.TextSubtitle),
         content = screen.subtitle,
         style = BdTheme.typography.bodyLarge,
         color = BdTheme.colors.labelSecondary,
      )

      // LocalInspectionMode is true in previews and layout inspection, where the URL animation is
      // not loaded, so a 430 by 430 dp placeholder is drawn instead.
      if (LocalInspectionMode.current) {
         InspectionModeImagePlaceholder(
            width = 430.dp,
            height = 430.dp,
            modifier = Modifier.fillMaxSize(),
            Alignment.Center,
            ContentScale.Fit,
         )
      } else {
         val lottie = screen.lottieUrl
         if (lottie != null) {
            // The composition loads from the URL asynchronously and is null until it arrives, so
            // the area stays empty while loading. Once loaded, the animation loops forever.
            LottieAnimation(
               composition = rememberLottieComposition(
                  LottieCompositionSpec.Url(lottie.value),
               ).value,
               modifier = Modifier
                  .fillMaxSize()
                  .withTestTag(CommonUiIdentifier.Image),
               iterations = LottieConstants.IterateForever,
            )
         } else {
            // With no URL, equal-weight spacers above and below the loader centre it vertically in
            // the height left after the texts; the loader is 72 dp with the theme's loader tint.
            Spacer(modifier = Modifier.weight(1f))
            Loader(
               Modifier
                  .align(Alignment.CenterHorizontally)
                  .withTestTag(CommonUiIdentifier.ProgressLoader),
               BdTheme.colors.loaderTint,
               72.dp,
            )
            Spacer(modifier = Modifier.weight(1f))
         }
      }
   }
}
