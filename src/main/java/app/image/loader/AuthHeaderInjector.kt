/*
 * Adds a bearer Authorization header to a Coil request builder when the authorizer accepts the URL
 * and a token parses.
 */
package app.image.loader

import app.auth.MediaUrlAuthorizer
import arrow.core.Either
import com.valvinex.AccessToken
import coil.request.ImageRequest
import json.CallEventSource

class AuthHeaderInjector(
  private val prefs: CallEventSource,
  private val shouldAuthorize: MediaUrlAuthorizer,
) {
  fun addAuthHeader(url: String, builder: ImageRequest.Builder) {
    if (shouldAuthorize.isTrustedUrl(url)) {
      val token = prefs.parseAccessToken()
      // A failed parse leaves the builder unchanged.
      if (token.isRight()) {
        builder.addHeader("Authorization", "Bearer ${((token as Either.Right<*>).value as AccessToken).value}")
      }
    }
  }
}
