/*
 * Rebuilds typed navigation arguments from a Bundle: fromBundle reads the required "handlerId"
 * string and throws IllegalArgumentException when the key is absent or holds null.
 */
package com.valvinex.myData.screens.allClinics

import android.os.Bundle
import androidx.navigation.NavArgs

data class AllClinicsSpecialtyFragmentArgs(
    val handlerId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AllClinicsSpecialtyFragmentArgs {
            // The class loader is set before reading so that values stored in the bundle unparcel
            // with this class's loader.
            bundle.classLoader = AllClinicsSpecialtyFragmentArgs::class.java.classLoader
            val __handlerId: String?
            if (bundle.containsKey("handlerId")) {
                __handlerId = bundle.getString("handlerId")
                // A key that is present but holds null is rejected just like a missing key.
                if (__handlerId == null) {
                    throw IllegalArgumentException("Argument \"handlerId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"handlerId\" is missing and does not have an android:defaultValue")
            }
            return AllClinicsSpecialtyFragmentArgs(__handlerId)
        }
    }
}
