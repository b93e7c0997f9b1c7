/*
 * Builds the navigation action for the global attach-files destination; the companion factory
 * wraps a handler id, and the direction object hands it to the destination under the "handlerId"
 * argument key.
 */
package app.dialog.recycler

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvinex.R

class AttachFilesDirections private constructor() {
    private data class ActionGlobalAttachFiles(
        private val handlerId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.actionGlobalAttachFiles

        /**
         * A getter, so each read builds a fresh Bundle from the stored id.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("handlerId", this.handlerId)
                return result
            }
    }

    companion object {
        fun actionAttachFiles(handlerId: String): NavDirections = ActionGlobalAttachFiles(handlerId)
    }
}
