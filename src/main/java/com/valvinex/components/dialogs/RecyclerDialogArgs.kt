/*
 * Holds the one required navigation argument, handlerId, and rebuilds it from a Bundle.
 */
package com.valvinex.components.dialogs

import android.os.Bundle
import androidx.navigation.NavArgs

data class RecyclerDialogArgs(
    val handlerId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecyclerDialogArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = RecyclerDialogArgs::class.java.classLoader
            val __handlerId : String?
            if (bundle.containsKey("handlerId")) {
                __handlerId = bundle.getString("handlerId")
                if (__handlerId == null) {
                    throw IllegalArgumentException("Argument \"handlerId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"handlerId\" is missing and does not have an android:defaultValue")
            }
            return RecyclerDialogArgs(__handlerId)
        }
    }
}
