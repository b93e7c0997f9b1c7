package preview

import app.network.auth.ContentType

/**
 * Decides which images open in the in-app preview, and keeps the data handed to a preview under
 * its key until the preview screen reads it.
 */
interface ImagePreviewManager {
    val cache: MutableMap<String, Any?>

    fun canPreview(image: ContentType): Boolean
}
