/*
 * Builds the NavDirections used by the auth flow. Most factories return an ActionOnlyNavDirections
 * that carries only a destination id from ResourceIds, while kmmAuth and setPassword wrap their
 * values in private data classes that put them into a Bundle. The bundle keys "startScreen",
 * "phoneNumber" and "withPassport" must match the argument names the target destinations read. The
 * private constructor leaves the companion factories as the only way to get these directions.
 */
package app.auth.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvinex.auth.domain.StartScreen
import java.io.Serializable

class AuthNavActions private constructor() {

    companion object {
        fun kmmAuth(startScreen: StartScreen, phoneNumber: String?): NavDirections {
            return KmmAuthAction(startScreen, phoneNumber)
        }

        fun onboarding(): NavDirections = ActionOnlyNavDirections(ResourceIds.onboarding)
        fun home(): NavDirections = ActionOnlyNavDirections(ResourceIds.home)
        fun setPassword(withPassport: Boolean): NavDirections {
            return SetPasswordAction(withPassport)
        }
        fun login(): NavDirections = ActionOnlyNavDirections(ResourceIds.login)
        fun registration(): NavDirections = ActionOnlyNavDirections(ResourceIds.registration)

        /** The steps of the sign-in flow (AuthNavigator): welcome, phone, SMS code, registration. */
        fun back(): NavDirections = ActionOnlyNavDirections(ResourceIds.welcome)
        fun next(): NavDirections = ActionOnlyNavDirections(ResourceIds.phoneInput)
        fun submit(): NavDirections = ActionOnlyNavDirections(ResourceIds.smsConfirmation)
        fun skip(): NavDirections = ActionOnlyNavDirections(ResourceIds.patientRegistration)
    }

    private data class KmmAuthAction(
        val startScreen: StartScreen,
        val phoneNumber: String?
    ) : NavDirections {
        override val actionId: Int = ResourceIds.kmmAuth

        /**
         * A new Bundle is built on every read of arguments, so each caller gets its own copy
         * filled from the current fields.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // StartScreen is checked by reflection, and Parcelable is tried before
                // Serializable. A Kotlin enum lands in the Serializable branch because enums
                // implement it. If neither applies, the exception is thrown when arguments is
                // read, not when the action is created.
                when {
                    Parcelable::class.java.isAssignableFrom(StartScreen::class.java) ->
                        putParcelable("startScreen", startScreen as Parcelable)
                    Serializable::class.java.isAssignableFrom(StartScreen::class.java) ->
                        putSerializable("startScreen", startScreen as Serializable)
                    else -> throw UnsupportedOperationException(StartScreen::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null phoneNumber is stored as a null string under the key instead of being
                // left out.
                putString("phoneNumber", phoneNumber)
            }

        /**
         * Replaces the data-class default so logs show the action name instead of KmmAuthAction.
         */
        override fun toString(): String =
            "ActionGlobalKmmAuth(startScreen=$startScreen, phoneNumber=$phoneNumber)"
    }

    private data class SetPasswordAction(val withPassport: Boolean): NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("withPassport", withPassport)
            }
        override val actionId: Int = ResourceIds.setPassword

        override fun toString(): String =
            "ActionGlobalSetPasswordFragment(withPassport=$withPassport)"
    }
}
