/*
 * Builds the slots success screen's navigation arguments from a Bundle, checking that each key is
 * present before reading it. fromBundle throws IllegalArgumentException when either key is missing
 * or when handlerId holds null. Callers therefore get either a complete instance or an exception.
 */
package com.valvinex.slots.screens.success

import android.os.Bundle
import androidx.navigation.NavArgs

data class SlotsSuccessFragmentArgs(
    val handlerId: String,
    val withReferrals: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SlotsSuccessFragmentArgs {
            // Set before any read so that values unparcelled from the bundle resolve with this
            // class's loader.
            bundle.classLoader = SlotsSuccessFragmentArgs::class.java.classLoader
            val handlerId: String
            if (bundle.containsKey("handlerId")) {
                val handlerIdValue = bundle.getString("handlerId")
                    ?: throw IllegalArgumentException(
                        "Argument \"handlerId\" is marked as non-null but was passed a null value."
                    )
                handlerId = handlerIdValue
            } else {
                throw IllegalArgumentException(
                    "Required argument \"handlerId\" is missing and does not have an android:defaultValue"
                )
            }

            // Presence is the only check here; getBoolean then returns the stored flag.
            if (!bundle.containsKey("withReferrals")) {
                throw IllegalArgumentException(
                    "Required argument \"withReferrals\" is missing and does not have an android:defaultValue"
                )
            }
            return SlotsSuccessFragmentArgs(
                handlerId = handlerId,
                withReferrals = bundle.getBoolean("withReferrals")
            )
        }
    }
}
