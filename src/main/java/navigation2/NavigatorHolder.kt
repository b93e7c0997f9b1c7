package navigation2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Направления навигации без аргументов.
 */
class NavigatorHolder private constructor() {
    /**
     * Each call returns a new ActionOnlyNavDirections for NavigationIds.action with an empty
     * arguments bundle.
     */
    companion object {

        /**
         * Возвращает действие перехода без аргументов.
         */
        fun createNavigator(): NavDirections = ActionOnlyNavDirections(NavigationIds.action)

    }
}
