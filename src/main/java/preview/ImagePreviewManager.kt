package preview

import app.network.auth.ContentType
import com.valvinex.arch.managers.handlers.EventHandler

/**
 * Decides which images open in the in-app preview, and keeps the data handed to a preview under
 * its key until the preview screen reads it.
 */
interface ImagePreviewManager {
    val cache: MutableMap<String, Any?>

    fun canPreview(image: ContentType): Boolean

    /** The screens that listen to what happens to a preview, each an [ImagePreviewListener] under its key. */
    fun listeners(): EventHandler
}

/** Told of the data of a preview that was acted on. */
interface ImagePreviewListener {
    fun onChanged(data: Any?)
}
