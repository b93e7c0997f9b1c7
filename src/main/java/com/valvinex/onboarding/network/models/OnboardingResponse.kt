/*
 * Top-level response envelope whose data array is decoded as a NonEmptyList of pages through
 * NonEmptyListSerializer.
 */
package com.valvinex.onboarding.network.models

import arrow.core.NonEmptyList
import app.network.serializers.NonEmptyListSerializer
import kotlinx.serialization.Serializable

@Serializable
data class OnboardingResponse(
  @Serializable(NonEmptyListSerializer::class)
  val data: NonEmptyList<OnboardingPageNetwork>,
)
