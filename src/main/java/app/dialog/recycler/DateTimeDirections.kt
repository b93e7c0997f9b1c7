/*
 * Supplies the global date-time navigation action by wrapping a handler id, which reaches the
 * destination as the "handlerId" string argument.
 */
package app.dialog.recycler

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvinex.R

class DateTimeDirections private constructor() {
    private data class ActionGlobalDateTimeFragment(
        private val handlerId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.actionGlobalDateTimeFragment

        /**
         * The Bundle is recreated on each access rather than cached.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("handlerId", this.handlerId)
                return result
            }
    }

    companion object {
        fun create(handlerId: String): NavDirections = ActionGlobalDateTimeFragment(handlerId)
    }
}
