package preview

import app.network.auth.ContentType
import com.valvinex.arch.managers.handlers.HandlerManagerImpl

/**
 * Images ("image/...") open in the in-app preview; other files open outside. The data for a
 * preview is kept under its key until the preview screen reads it.
 */
class ImagePreviewManagerImpl : ImagePreviewManager {
    override val cache: MutableMap<String, Any?> = mutableMapOf()

    override fun canPreview(image: ContentType): Boolean = image.value.startsWith("image/")

    private val listeners = HandlerManagerImpl()

    override fun listeners() = listeners
}
