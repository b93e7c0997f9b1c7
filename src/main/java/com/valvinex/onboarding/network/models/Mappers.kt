/*
 * Maps network onboarding pages to the domain Onboarding, preloading each page's Lottie animation
 * first. Pages run as concurrent children of coroutineScope, so the call returns only after every
 * page's preload has finished.
 */
package com.valvinex.onboarding.network.models

import arrow.core.NonEmptyList
import app.validation.Url
import com.valvinex.uiComponents.domain.PreloadLottieAnimationUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import onboarding.Onboarding
import onboarding.OnboardingPage

/**
 * The receiver is non-empty, so the resulting Onboarding has at least one page.
 */
suspend fun NonEmptyList<OnboardingPageNetwork>.toDomain(preloadLottieAnimation: PreloadLottieAnimationUseCase): Onboarding =
  coroutineScope {
    // Pages are mapped concurrently, then awaited in their original order
    val onboardingPages = map { page ->
      async {
        page.toDomain(preloadLottieAnimation)
      }
    }.map { deferred ->
      deferred.await()
    }

    Onboarding(onboardingPages)
  }

private suspend fun OnboardingPageNetwork.toDomain(preloadLottieAnimation: PreloadLottieAnimationUseCase): OnboardingPage {
  // A failed preload gives the page a null lottieUrl instead of failing the whole mapping.
  val loadedLottieUrl = preloadLottieAnimation.handle(lottieUrl).getOrNull()
  return OnboardingPage(
    analyticsName = analyticsName,
    title = title,
    subtitle = subtitle,
    lottieUrl = loadedLottieUrl,
  )
}
