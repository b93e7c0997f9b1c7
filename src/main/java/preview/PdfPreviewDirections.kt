/*
 * Builds the global PDF-preview action from a URL, a handler id and a title, all three non-null,
 * unlike the image preview. The bundle is rebuilt on every read of arguments.
 */
package preview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvinex.R

/**
 * Goes to the PDF preview; handlerId carries the file name the document is saved under.
 */
class PdfPreviewDirections private constructor() {
    private data class ActionGlobalPdfPreview(
        private val url: String,
        private val handlerId: String,
        private val title: String,
    ) : NavDirections {
        override val actionId: Int = R.id.actionGlobalPdfPreview

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("url", url)
                putString("handlerId", handlerId)
                putString("title", title)
            }
    }

    companion object {
        /**
         * The order is url, handlerId, title. All three are Strings, so swapping two of them still
         * compiles.
         */
        fun action(url: String, handlerId: String, title: String): NavDirections =
            ActionGlobalPdfPreview(url, handlerId, title)
    }
}
