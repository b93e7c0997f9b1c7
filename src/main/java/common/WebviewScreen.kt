package common

import androidx.navigation.NavDirections
import com.valvinex.R
import com.valvinex.features.galviVex.screens.details.GalviVexServiceDetailsArgs

/** A medical program service's screen (galvivex_graph's details), opened by the service's url. */
object WebviewScreen {
    private data class ToServiceDetails(val args: GalviVexServiceDetailsArgs) : NavDirections {
        override val actionId = R.id.toServiceDetails
        override val arguments get() = args.toBundle()
    }

    fun create(url: String): NavDirections = ToServiceDetails(GalviVexServiceDetailsArgs(url))
}
