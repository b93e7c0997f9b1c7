package destinations

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvinex.R

/**
 * The visits destinations of the main graph: the debt payment screen, opened with the id of the
 * handler that waits for the payment's result.
 */
object Visits {
    fun route(handlerId: String?): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.action_global_debt_graph
        override val arguments: Bundle = Bundle().apply { putString("handlerId", handlerId) }
    }
}
