/*
 * Supplies the onboarding URL by having the environment URL provider observe the app URL, with
 * extractUrl picking onboardingUrl out of the resources.
 */
package com.valvinex.onboarding.network

import app.offers.EnvironmentResources
import com.valvinex.environment.domain.EnvironmentUrlProvider

internal class OnboardingUrlProviderImpl(
  private val inMemoryApiUrlProvider : EnvironmentUrlProvider
) : OnboardingApi {
  override suspend fun getUrl() = inMemoryApiUrlProvider.observeAppUrl(::extractUrl)

  private fun extractUrl(
    resources: EnvironmentResources
  ) : String? {
    return resources.onboardingUrl
  }
}
