/*
 * Exposes one factory that navigates to the simple destination with no arguments, using an id from
 * LocationUseCase.
 */
package app.navigation3

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class SimpleNavDirections private constructor() {
    companion object SimpleNavFactory {
        fun toSimpleDestination(): NavDirections = ActionOnlyNavDirections(LocationUseCase.simpleDestinationId)
    }
}
