/*
 * Asks a platform action handler to preload a Lottie animation from a URL and retries failed
 * calls, returning the URL on success or FAILURE.
 */
package com.valvinex.uiComponents.domain

import arrow.core.Either
import app.validation.Url
import arrow.core.left
import arrow.core.right
import com.valvinex.uiComponents.adapters.ActionHandler

class PreloadLottieAnimationUseCaseImpl(
    private val platformPreloadLottieAnimation: ActionHandler,
) : PreloadLottieAnimationUseCase {
    companion object {}

    override suspend fun handle(url: Url): Either<PreloadLottieAnimationError, Url> {
        var attempts = 0
        while (true) {
            val result = platformPreloadLottieAnimation.handleAction(url)
            if (result.isRight()) return url.right()
            else {
                attempts++
                if (attempts > 2) {
                    return PreloadLottieAnimationError.FAILURE.left()
                }
            }
        }
    }
}
