/*
 * Typed navigation arguments for the franchise info dialog, rebuilt from a Bundle by fromBundle,
 * which requires both keys and throws IllegalArgumentException when either is absent or service is
 * null.
 */
package com.valvinex.franchise.views.dialogs

import android.os.Bundle
import androidx.navigation.NavArgs

data class FranchiseInfoDialogArgs(
    val value: Int,
    val service: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FranchiseInfoDialogArgs {
            // Sets the class loader before any read so the bundle unpacks with this app's classes.
            bundle.classLoader = FranchiseInfoDialogArgs::class.java.classLoader
            val __value : Int
            if (bundle.containsKey("value")) {
                __value = bundle.getInt("value")
            } else {
                throw IllegalArgumentException("Required argument \"value\" is missing and does not have an android:defaultValue")
            }
            val __service : String?
            if (bundle.containsKey("service")) {
                __service = bundle.getString("service")
                // getString can return null even when the key is present, so presence and non-null
                // are checked separately.
                if (__service == null) {
                    throw IllegalArgumentException("Argument \"service\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"service\" is missing and does not have an android:defaultValue")
            }
            return FranchiseInfoDialogArgs(__value, __service)
        }
    }
}
