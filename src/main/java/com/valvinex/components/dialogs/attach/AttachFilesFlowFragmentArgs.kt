/*
 * Builds the flow's arguments from a Bundle, whose single required value is handlerId. A missing
 * key or a null value throws IllegalArgumentException instead of producing an instance.
 */
package com.valvinex.components.dialogs.attach

import android.os.Bundle
import androidx.navigation.NavArgs

data class AttachFilesFlowFragmentArgs(
    val handlerId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AttachFilesFlowFragmentArgs {
            // The class loader is set before any value is read, so the Bundle unparcels with this
            // class's loader.
            bundle.classLoader = AttachFilesFlowFragmentArgs::class.java.classLoader
            val __handlerId : String?
            if (bundle.containsKey("handlerId")) {
                __handlerId = bundle.getString("handlerId")
                if (__handlerId == null) {
                    throw IllegalArgumentException("Argument \"handlerId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"handlerId\" is missing and does not have an android:defaultValue")
            }
            return AttachFilesFlowFragmentArgs(__handlerId)
        }
    }
}
