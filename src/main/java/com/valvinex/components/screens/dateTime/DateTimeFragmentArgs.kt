/*
 * Reads the screen's one required navigation argument, handlerId, out of a Bundle. It throws
 * IllegalArgumentException if the key is absent or holds null.
 */
package com.valvinex.components.screens.dateTime

import android.os.Bundle
import androidx.navigation.NavArgs

internal data class DateTimeFragmentArgs(val handlerId: String): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DateTimeFragmentArgs {
            // Set before any read, so the bundle unparcels values with this class's loader.
            bundle.classLoader = DateTimeFragmentArgs::class.java.classLoader
            // containsKey tells a missing key apart from one stored as null. Both fail, but with
            // different messages.
            return if (bundle.containsKey("handlerId")) {
                val handlerId = bundle.getString("handlerId")
                    ?: throw IllegalArgumentException("Argument \"handlerId\" is marked as non-null but was passed a null value.")
                DateTimeFragmentArgs(handlerId)
            } else {
                throw IllegalArgumentException("Required argument \"handlerId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
