/*
 * Validates both network token strings into AuthTokens and turns any failure into ErrorCauseLow.
 */
package app.network.auth

import arrow.core.Either
import arrow.core.raise.either
import com.valvinex.AccessToken
import com.valvinex.AuthTokens
import com.valvinex.RefreshToken

/**
 * bind stops at the first failure, so a bad access token skips the refresh check.
 */
fun TokenDataNetwork.toResult(): Either<ErrorCauseLow, AuthTokens> = either {
   AuthTokens(
      accessToken = AccessToken.create(access).bind(),
      refreshToken = RefreshToken.create(refresh).bind()
   )
}.mapLeft { ErrorCauseLow }
