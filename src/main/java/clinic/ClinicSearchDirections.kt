package clinic

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvinex.R

/**
 * AppNavigator.openSearch's direction; its one caller, the impression manager, opens the app rater
 * with it for an APP_RATER impression.
 */
class ClinicSearchDirections private constructor() {
    companion object {
        fun action(): NavDirections = ActionOnlyNavDirections(R.id.actionToRaterStart)
    }
}
