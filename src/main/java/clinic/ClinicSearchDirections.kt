package clinic

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvinex.R

/**
 * Goes to the clinic search.
 */
class ClinicSearchDirections private constructor() {
    companion object {
        fun action(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalClinicSearch)
    }
}
