/*
 * Gives NavDirections for the global registration action, the same id that
 * ResourceIds.registration holds; each action() call makes a new object.
 */
package account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvinex.R

/**
 * Goes to the registration screen.
 */
class RegistrationDirections private constructor() {
    companion object {
        fun action(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalRegistration)
    }
}
