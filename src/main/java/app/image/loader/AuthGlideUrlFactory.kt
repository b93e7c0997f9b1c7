/*
 * Wraps image URLs into Glide requests, adding a bearer token from the stored access token only
 * for URLs the authorizer accepts.
 */
package app.image.loader

import app.auth.MediaUrlAuthorizer
import arrow.core.Either
import com.valvinex.AccessToken
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import json.CallEventSource

class AuthGlideUrlFactory(
  private val prefs: CallEventSource,
  private val shouldAuthorize: MediaUrlAuthorizer,
) {
  fun buildGlideUrl(url: String): GlideUrl {
    val headersBuilder = LazyHeaders.Builder()
    if (shouldAuthorize.isTrustedUrl(url)) {
      val token = prefs.parseAccessToken()
      // If parsing fails and gives Left, the URL is still loaded, just without an Authorization
      // header.
      if (token.isRight()) {
        headersBuilder.addHeader("Authorization", "Bearer ${((token as Either.Right<*>).value as AccessToken).value}")
      }
    }
    val headers = headersBuilder.build()
    return GlideUrl(url, headers)
  }
}
