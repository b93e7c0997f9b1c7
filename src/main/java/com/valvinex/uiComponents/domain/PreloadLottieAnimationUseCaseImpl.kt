package com.valvinex.uiComponents.domain

import arrow.core.Either
import functional.left
import functional.right
import validation.Url
import com.valvinex.uiComponents.adapters.ActionHandler

class PreloadLottieAnimationUseCaseImpl(
    private val platformPreloadLottieAnimation: ActionHandler,
) : PreloadLottieAnimationUseCase {
    companion object

    /**
     * Tries the platform action up to three times with no delay between tries; first success
     * returns the url, third failure returns FAILURE.
     */
    override suspend fun handle(url: Url): Either<PreloadLottieAnimationError, Url> {
        var attempts = 0
        while (true) {
            val result = platformPreloadLottieAnimation.handleAction(url)
            if (result.isRight()) return right(url)
            else {
                attempts++
                if (attempts > 2) {
                    return left(PreloadLottieAnimationError.FAILURE)
                }
            }
        }
    }
}
