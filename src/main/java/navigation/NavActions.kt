package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor means this class is never instantiated, so actions are reached only
 * through the companion.
 */
class NavActions private constructor() {

    companion object {
        /**
         * Each action carries only a destination id and no arguments.
         */
        fun firstAction(): NavDirections = ActionOnlyNavDirections(R.id.cancelFileUploadingDialog)
        fun secondAction(): NavDirections = ActionOnlyNavDirections(R.id.planReminderFragment)
        fun thirdAction(): NavDirections = ActionOnlyNavDirections(R.id.planReminderDialog)
        fun fourthAction(): NavDirections = ActionOnlyNavDirections(R.id.okFragment)
        fun fifthAction(): NavDirections = ActionOnlyNavDirections(R.id.okDialog)
    }
}
