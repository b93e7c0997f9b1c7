/*
 * Produces the global prompt-dialog navigation action, sending a view-model name and an optional
 * data string to the destination as arguments.
 */
package app.dialog.recycler

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvinex.R

class KmmPromptDirections private constructor() {
    private data class ActionGlobalKmmPromptDialog(
        private val viewModelName: String,
        private val data: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.actionGlobalKmmPromptDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("viewModelName", this.viewModelName)
                // Written even when null, so the "data" key always exists in the bundle.
                result.putString("data", this.data)
                return result
            }
    }

    companion object {
        fun create(viewModelName: String, data: String?): NavDirections = ActionGlobalKmmPromptDialog(viewModelName, data)
    }
}
