/*
 * Reads the specialty screen's single argument, handlerId, from a Bundle. The key must be present
 * and its value non-null, and either failure throws IllegalArgumentException. A bundle built by
 * the start screen's directions holds a non-null handlerId and passes.
 */
package com.valvinex.norveTro.screens

import android.os.Bundle
import androidx.navigation.NavArgs

data class SpecialtyFragmentArgs(
    val handlerId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpecialtyFragmentArgs {
            bundle.setClassLoader(SpecialtyFragmentArgs::class.java.classLoader)

            if (!bundle.containsKey("handlerId")) {
                throw IllegalArgumentException("Required argument \"handlerId\" is missing and does not have an android:defaultValue")
            }
            val handlerId = bundle.getString("handlerId")
                ?: throw IllegalArgumentException("Argument \"handlerId\" is marked as non-null but was passed a null value.")

            return SpecialtyFragmentArgs(
                handlerId
            )
        }
    }
}
