/*
 * Builds the navigation action that opens the doctor details screen for a profile URL. The outer
 * class cannot be instantiated, so callers go through the shared factory, and the action carries
 * its URL as the only bundle argument.
 */
package app.navigation.doctor

import com.valvinex.R

import android.os.Bundle
import androidx.navigation.NavDirections

class DoctorDetailsNavigation private constructor() {
    class ActionFactory {

        fun doctorDetailsAction(profileUrl: String): NavDirections =
            DoctorDetailsAction(profileUrl)

        private class DoctorDetailsAction(
            private val profileUrl: String
        ) : NavDirections {

            override val actionId = R.id.actionGlobalDoctorDetailsScreenFragment

            // A new Bundle is built on each read, so changes to a returned bundle never reach
            // later reads.
            override val arguments: Bundle
                get() = Bundle().apply { putString("profileUrl", profileUrl) }

            // Equality and hash depend only on profileUrl, since every instance has the same
            // action id.
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DoctorDetailsAction) return false

                if (profileUrl != other.profileUrl) return false

                return true
            }

            override fun hashCode(): Int {
                return profileUrl.hashCode()
            }

            override fun toString(): String {
                return "ActionGlobalDoctorDetailsScreenFragment(" +
                    "profileUrl=$profileUrl" +
                    ")"
            }
        }
    }

    companion object {
        @JvmField
        val factory = ActionFactory()
    }
}
