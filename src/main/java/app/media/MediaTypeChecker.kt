/*
 * Decides whether a content type is one of five image formats by case-insensitive whole-value
 * comparison.
 */
package app.media

import app.network.auth.ContentType
import com.valvinex.arch.managers.handlers.HandlerManagerImpl

internal class MediaTypeChecker : MediaHandlerProvider {
    override val handlerManager: HandlerManagerImpl = HandlerManagerImpl()

    override fun isSupportedContentType(contentType: ContentType): Boolean {
        // Exact match only: "png" passes, "image/png" fails.
        return supportedImageTypes.any { contentType.value.equals(it, ignoreCase = true) }
    }

    companion object Defaults {
        private val supportedImageTypes = listOf(
            "JPEG",
            "JPG",
            "PNG",
            "WebP",
            "HEIF",
        )
    }
}
