/*
 * Rebuilds the argument from a navigation Bundle. fromBundle throws IllegalArgumentException when
 * the "url" key is absent or holds null, and @JvmStatic lets Java call it on the class.
 */
package com.valvinex.auth.screens.activation

import android.os.Bundle
import androidx.navigation.NavArgs

/** The legacy set-password screen's argument: the URL SetPasswordDirections passes. */
data class ActivationCodeFragmentArgs(
    val url: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivationCodeFragmentArgs =
            ActivationCodeFragmentArgs(requireNotNull(bundle.getString("url")) { "Required argument \"url\" is missing" })
    }
}
