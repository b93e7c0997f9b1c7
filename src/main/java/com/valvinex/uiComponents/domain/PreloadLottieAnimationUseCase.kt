package com.valvinex.uiComponents.domain

import app.validation.Url
import arrow.core.Either

/**
 * Loads a Lottie animation ahead of showing it; the url comes back when it could be loaded.
 */
interface PreloadLottieAnimationUseCase {
    suspend fun handle(url: Url): Either<PreloadLottieAnimationError, Url>
}

enum class PreloadLottieAnimationError {
    FAILURE,
}
