/*
 * Builds the global info-dialog navigation action. The factory takes icon, title, text, button
 * label, handler id and text alignment, and the direction turns them into a Bundle each time its
 * arguments are read. Only text is non-null among the strings; the nullable ones are written even
 * when null.
 */
package app.dialog.recycler

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvinex.R
import com.valvinex.arch.managers.navigator.TextAlignment
import java.io.Serializable

class InfoDialogDirections private constructor() {
    /**
     * The Center default applies only when this class is constructed directly, because the factory
     * always passes an alignment.
     */
    private data class ActionGlobalInfoDialog(
        private val icon: Int,
        private val title: String?,
        private val text: String,
        private val button: String?,
        private val handlerId: String?,
        private val textAlignment: TextAlignment = TextAlignment.Center,
    ) : NavDirections {
        override val actionId: Int = R.id.actionGlobalInfoDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("icon", this.icon)
                result.putString("title", this.title)
                result.putString("text", this.text)
                result.putString("button", this.button)
                // Parcelable is checked first, then Serializable; unlike the file-load action
                // there is no else branch, so if TextAlignment is neither, the bundle simply has
                // no "textAlignment" entry.
                if (Parcelable::class.java.isAssignableFrom(TextAlignment::class.java)) {
                    result.putParcelable("textAlignment", this.textAlignment as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TextAlignment::class.java)) {
                    result.putSerializable("textAlignment", this.textAlignment as Serializable)
                }

                result.putString("handlerId", this.handlerId)
                return result
            }
    }

    companion object {
        fun create(
            icon: Int,
            title: String?,
            text: String,
            button: String?,
            handlerId: String?,
            textAlignment: TextAlignment,
        ): NavDirections = ActionGlobalInfoDialog(icon, title, text, button, handlerId, textAlignment)
    }
}
