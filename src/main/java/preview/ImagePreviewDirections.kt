/*
 * Builds the global image-preview action, putting the URL and an optional handler id into its
 * arguments. Because the action is a data class, two actions with equal arguments compare equal.
 */
package preview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvinex.R

/**
 * Goes to the image preview (ImagePreviewFragmentArgs reads "url" and "handlerId").
 */
class ImagePreviewDirections private constructor() {
    private data class ActionGlobalImagePreview(
        private val url: String,
        private val handlerId: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.actionGlobalImagePreview

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("url", url)
                // A null handlerId is still put, so the key holds a null string rather than being
                // absent.
                putString("handlerId", handlerId)
            }
    }

    companion object {
        fun action(url: String, handlerId: String?): NavDirections = ActionGlobalImagePreview(url, handlerId)
    }
}
