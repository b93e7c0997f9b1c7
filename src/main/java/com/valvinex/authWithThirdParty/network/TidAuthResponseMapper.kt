package com.valvinex.authWithThirdParty.network

import app.auth2.TidAuthStepWithTokens
import app.network.auth.ResultMapper
import app.validation.UrlValidator
import arrow.core.raise.either
import sylalio.NetworkModelMapper
import com.valvinex.authWithThirdParty.network.models.TidAuthStep
import com.valvinex.authWithThirdParty.network.models.TidAuthStepResponse

/**
 * Any failing bind() stops the block and returns that left. Result steps carry no tokens, while
 * AuthSuccess needs both screen and tokens to map.
 */
fun TidAuthStep.toAuthResult(isUrlValid: UrlValidator) = either {
    when (val step = this@toAuthResult) {
        is TidAuthStep.Result -> TidAuthStepWithTokens(
            NetworkModelMapper.toScreen(step, isUrlValid).bind(),
            null,
        )

        is TidAuthStep.AuthSuccess -> TidAuthStepWithTokens(
            NetworkModelMapper.toScreen(step, isUrlValid).bind(),
            ResultMapper.toResult(step.tokens).bind(),
        )
    }
}

fun TidAuthStepResponse.toAuthResultFromStep(isUrlValid: UrlValidator) =
    step.toAuthResult(isUrlValid)
