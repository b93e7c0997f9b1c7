/*
 * Rebuilds the welcome screen's navigation arguments from a Bundle and requires the isCloseable
 * flag to be present.
 */
package com.valvinex.authWithThirdParty.screens.welcome

import android.os.Bundle
import androidx.navigation.NavArgs

data class TidAuthWelcomeFragmentArgs(
    val isCloseable: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TidAuthWelcomeFragmentArgs {
            bundle.setClassLoader(TidAuthWelcomeFragmentArgs::class.java.classLoader)
            val __isCloseable : Boolean
            // containsKey is checked first because getBoolean returns false for a missing key,
            // which would hide its absence, so a missing flag fails fast instead.
            if (bundle.containsKey("isCloseable")) {
                __isCloseable = bundle.getBoolean("isCloseable")
            } else {
                throw IllegalArgumentException("Required argument \"isCloseable\" is missing and does not have an android:defaultValue")
            }
            return TidAuthWelcomeFragmentArgs(
                __isCloseable
            )
        }
    }
}
