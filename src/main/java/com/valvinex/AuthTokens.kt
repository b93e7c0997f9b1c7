/*
 * Pairs an access token with a refresh token, and is built only when both wrappers validate.
 */
package com.valvinex

import arrow.core.Either
import arrow.core.raise.either

data class AuthTokens(
  val accessToken: AccessToken,
  val refreshToken: RefreshToken,
) {

  companion object {
    fun create(accessToken: String, refreshToken: String): Either<EmptyError, AuthTokens> =
      either {
        // bind stops at the first failing token, checking the access one first, and mapLeft turns
        // any failure into EmptyError.
        AuthTokens(
          AccessToken.create(accessToken).bind(),
          RefreshToken.create(refreshToken).bind(),
        )
      }.mapLeft { EmptyError }
  }

  /** The access or the refresh token was empty. */
  data object EmptyError
}
