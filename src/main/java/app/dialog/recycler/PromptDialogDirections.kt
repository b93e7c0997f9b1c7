/*
 * Builds the global prompt-dialog navigation action. The factory requires all seven values: icon,
 * title, text, optional OK and cancel labels, handler id and cancelability. The direction writes
 * them into a new Bundle on every read of arguments.
 */
package app.dialog.recycler

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvinex.R

class PromptDialogDirections private constructor() {
    /**
     * The null cancel label and true cancelability defaults apply only to direct construction;
     * create always supplies both.
     */
    private data class ActionGlobalPromptDialog(
        private val icon: Int,
        private val title: String,
        private val text: String,
        private val okButton: String?,
        private val handlerId: String,
        private val cancelButton: String? = null,
        private val isCancelable: Boolean = true,
    ) : NavDirections {
        override val actionId: Int = R.id.actionGlobalPromptDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("icon", this.icon)
                result.putString("title", this.title)
                result.putString("text", this.text)
                result.putString("okButton", this.okButton)
                // A null label is still written under "cancelButton".
                result.putString("cancelButton", this.cancelButton)
                result.putString("handlerId", this.handlerId)
                // Stored with putBoolean, so the destination reads it as a Boolean.
                result.putBoolean("isCancelable", this.isCancelable)
                return result
            }
    }

    companion object {
        fun create(
            icon: Int,
            title: String,
            text: String,
            okButton: String?,
            handlerId: String,
            cancelButton: String?,
            isCancelable: Boolean,
        ): NavDirections = ActionGlobalPromptDialog(icon, title, text, okButton, handlerId, cancelButton,
            isCancelable)
    }
}
