/*
 * Pairs a screen model step with authentication tokens, which may be absent.
 */
package app.auth2

import com.valvinex.AuthTokens
import screenmodel.ScreenModel

data class TidAuthStepWithTokens(
    val step: ScreenModel,
    val tokens: AuthTokens?
)
