package mediaType

import app.network.auth.ContentType

/**
 * Tells whether a content type is an image the app can show.
 */
interface MediaTypeCheckerApi {
    fun isSupportedContentType(contentType: ContentType): Boolean
}
