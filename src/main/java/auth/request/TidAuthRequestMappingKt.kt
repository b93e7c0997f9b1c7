/*
 * Maps auth tokens to a TidAuthRequest by copying out each token's value.
 */
package auth.request

import com.valvinex.AuthTokens

fun AuthTokens.toTidAuthRequest(): TidAuthRequest = TidAuthRequest(accessToken.value, refreshToken.value)
