/*
 * Converts a server auth step into a screen, plus tokens for a successful step. Arrow's either
 * block stops at the first conversion error.
 */
package com.valvinex.authWithThirdParty.network

import app.auth2.TidAuthStepWithTokens
import app.network.auth.toResult
import app.validation.UrlValidator
import arrow.core.raise.either
import auth.request.TidAuthStep
import auth.request.TidAuthStepResponse
import sylalio.toScreen

fun TidAuthStep.toAuthResult(isUrlValid: UrlValidator) = either {
    // A Result step carries no tokens, so its second field is null. An AuthSuccess step also
    // converts its tokens, and a failed bind on either value returns that Left.
    when (val step = this@toAuthResult) {
        is TidAuthStep.Result -> TidAuthStepWithTokens(
            step.toScreen(isUrlValid).bind(),
            null,
        )

        is TidAuthStep.AuthSuccess -> TidAuthStepWithTokens(
            step.toScreen(isUrlValid).bind(),
            step.tokens.toResult().bind(),
        )
    }
}

fun TidAuthStepResponse.toAuthResultFromStep(isUrlValid: UrlValidator) =
    step.toAuthResult(isUrlValid)
