/*
 * Builds the navigation action to a visit's details: action packs url, source and position into a
 * private NavDirections, whose bundle is rebuilt on each read of arguments.
 */
package medcard

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvinex.R
import com.valvinex.analytics.NavSource

/**
 * Goes to the details of a visit (VisitDetailsFragmentArgs reads "url", "source" and "position").
 */
class VisitActions private constructor() {
    private data class ActionGlobalVisit(
        private val url: String,
        private val source: NavSource,
        private val position: Int,
    ) : NavDirections {
        override val actionId: Int = R.id.actionGlobalVisit

        override val arguments: Bundle
            get() = Bundle().apply {
                // The keys and types must match what the destination reads: url goes in as a
                // String, source as a Serializable and position as an Int.
                putString("url", url)
                putSerializable("source", source)
                putInt("position", position)
            }
    }

    companion object {
        fun action(url: String, source: NavSource, position: Int): NavDirections =
            ActionGlobalVisit(url, source, position)
    }
}
