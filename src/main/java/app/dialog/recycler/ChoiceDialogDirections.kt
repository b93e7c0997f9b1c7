/*
 * Produces the global choice-dialog navigation action; create wraps the handler id, and the
 * destination receives it as the "handlerId" string argument.
 */
package app.dialog.recycler

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvinex.R

class ChoiceDialogDirections private constructor() {
    private data class ActionGlobalChoiceDialog(
        private val handlerId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.actionGlobalChoiceDialog

        /**
         * Rebuilt on every read, so the returned Bundle never shares state between callers.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("handlerId", this.handlerId)
                return result
            }
    }

    companion object {
        fun create(handlerId: String): NavDirections = ActionGlobalChoiceDialog(handlerId)
    }
}
