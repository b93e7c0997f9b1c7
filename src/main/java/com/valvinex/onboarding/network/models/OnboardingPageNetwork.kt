/*
 * Serializable wire form of one onboarding page: snake_case JSON keys map to the properties, and
 * lottie_url is decoded into a Url by UrlSerializer.
 */
package com.valvinex.onboarding.network.models

import app.network.serializers.UrlSerializer
import app.validation.Url
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OnboardingPageNetwork(
  @SerialName("analytics_name") val analyticsName: String,
  val title: String,
  val subtitle: String,
  @SerialName("lottie_url")
  @Serializable(UrlSerializer::class)
  val lottieUrl: Url,
)
