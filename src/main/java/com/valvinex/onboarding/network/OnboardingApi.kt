package com.valvinex.onboarding.network

import app.validation.Url
import arrow.core.Either
import com.valvinex.environment.domain.EnvironmentUrlProvider

/**
 * Gives the url the onboarding pages are loaded from (Kotlin form of OnboardingApi.java, whose
 * suspend method Kotlin classes cannot implement).
 */
interface OnboardingApi {
    suspend fun getUrl(): Either<EnvironmentUrlProvider.UrlResult, Url>
}
