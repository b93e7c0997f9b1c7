/*
 * Creates the global navigation action for the choice fragment, passing a view-model name, a
 * scoped navigation-graph id and an optional scope qualifier through the argument bundle.
 */
package app.dialog.recycler

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvinex.R

class KmmChoiceDirections private constructor() {
    private data class ActionGlobalKmmChoiceFragment(
        private val viewModelName: String,
        private val scopedNavGraphId: Int,
        private val scopeQualifier: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.actionGlobalKmmChoiceFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("viewModelName", this.viewModelName)
                // Stored with putInt, so the destination must read this key as an Int.
                result.putInt("scopedNavGraphId", this.scopedNavGraphId)
                // A null qualifier is written as a null string.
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
            ActionGlobalKmmChoiceFragment(viewModelName, scopedNavGraphId, scopeQualifier)
    }
}
