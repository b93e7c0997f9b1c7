/*
 * Builds a navigation action to the allClinicsSpecialty destination that carries one string
 * argument, handlerId. The outer class can't be instantiated, so callers go through create, which
 * returns it as NavDirections.
 */
package app.navigation.actions2

import android.os.Bundle
import androidx.navigation.NavDirections

class AllClinicsSpecialtyDirections private constructor() {

    private class AllClinicsSpecialtyAction(private val handlerId: String) : NavDirections {
        override val actionId: Int = NavDestinationIds.allClinicsSpecialty

        override val arguments: Bundle
            get() {
                // Each read of arguments builds a new Bundle, so callers that change the result
                // don't affect later reads.
                val result = Bundle()
                // The destination must expect an argument under exactly this key.
                result.putString("handlerId", handlerId)
                return result
            }

        /**
         * Equality and hashCode depend only on handlerId, so two actions built with the same
         * handlerId compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AllClinicsSpecialtyAction) {
                return false
            }
            if (handlerId != other.handlerId) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return handlerId.hashCode()
        }

        override fun toString() =
            "ActionGlobalAllClinicsSpecialtyFragment(handlerId=$handlerId)"
    }

    companion object {
        fun create(handlerId: String): NavDirections =
            AllClinicsSpecialtyAction(
                handlerId
            )
    }
}
