/*
 * Creates navigation actions for the file-load dialog. The create factory packs a url, an Action
 * and an optional preview handler id into a direction whose argument bundle is built on demand.
 * The createDefault factory navigates by a separate action id and carries no arguments at all.
 */
package app.dialog.recycler

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvinex.R
import com.valvinex.components.domain.Action
import java.io.Serializable

class FileLoadDirections private constructor() {
    private data class ActionGlobalFileLoadDialog(
        private val url: String,
        private val action: Action,
        private val imagePreviewHadlerId: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.actionGlobalFileLoadDialog

        override val arguments: Bundle
            get() {
                // Key names here must match the argument names the destination reads, including
                // "imagePreviewHadlerId" as spelled.
                val result = Bundle()
                result.putString("url", this.url)
                // Parcelable is tested before Serializable, so a type implementing both goes in as
                // a Parcelable; one implementing neither makes every read of arguments throw.
                if (Parcelable::class.java.isAssignableFrom(Action::class.java)) {
                    result.putParcelable("action", this.action as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Action::class.java)) {
                    result.putSerializable("action", this.action as Serializable)
                } else {
                    throw UnsupportedOperationException(Action::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A null id is still written, so the key is always present in the bundle.
                result.putString("imagePreviewHadlerId", this.imagePreviewHadlerId)
                return result
            }
    }

    companion object {
        fun createDefault(): NavDirections =
            ActionOnlyNavDirections(R.id.actionGlobalFileLoadDefault)

        fun create(
            url: String,
            action: Action,
            imagePreviewHadlerId: String?,
        ): NavDirections = ActionGlobalFileLoadDialog(url, action, imagePreviewHadlerId)
    }
}
