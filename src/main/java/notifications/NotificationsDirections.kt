/*
 * Builds the global action to the notifications list, which takes no arguments. The private
 * constructor leaves action() as the only entry point.
 */
package notifications

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvinex.R

/**
 * Goes to the notifications list.
 */
class NotificationsDirections private constructor() {
    companion object {
        fun action(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalNotifications)
    }
}
