/*
 * Rebuilds the set-password screen's single withPassport flag from a navigation Bundle and throws
 * IllegalArgumentException when the key is absent, because the argument has no default value.
 */
package com.valvinex.openApp.screens.setPassword

import android.os.Bundle
import androidx.navigation.NavArgs

data class SetPasswordFragmentArgs(
    val withPassport: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetPasswordFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.setClassLoader(SetPasswordFragmentArgs::class.java.classLoader)
            val __withPassport : Boolean
            if (bundle.containsKey("withPassport")) {
                __withPassport = bundle.getBoolean("withPassport")
            } else {
                throw IllegalArgumentException("Required argument \"withPassport\" is missing and does not have an android:defaultValue")
            }
            return SetPasswordFragmentArgs(__withPassport)
        }
    }
}
