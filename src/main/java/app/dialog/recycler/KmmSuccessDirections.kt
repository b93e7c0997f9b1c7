/*
 * Builds the global navigation action for the success fragment; it takes the same three arguments
 * with the same keys and types as the choice direction and differs only in the action id.
 */
package app.dialog.recycler

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvinex.R

class KmmSuccessDirections private constructor() {
    private data class ActionGlobalKmmSuccessFragment(
        private val viewModelName: String,
        private val scopedNavGraphId: Int,
        private val scopeQualifier: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.actionGlobalKmmSuccessFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("viewModelName", this.viewModelName)
                // Written with putInt; readers must use the Int getter for this key.
                result.putInt("scopedNavGraphId", this.scopedNavGraphId)
                result.putString("scopeQualifier", this.scopeQualifier)
                return result
            }
    }

    companion object {
        fun create(
            viewModelName: String,
            scopedNavGraphId: Int,
            scopeQualifier: String?,
        ): NavDirections =
            ActionGlobalKmmSuccessFragment(viewModelName, scopedNavGraphId, scopeQualifier)
    }
}
