/*
 * Holds the dialog's single handlerId navigation argument and rebuilds it from a Bundle, throwing
 * IllegalArgumentException instead of falling back to a default value.
 */
package com.valvinex.payment.dialogs

import android.os.Bundle
import androidx.navigation.NavArgs

data class SelectCardDialogArgs(
    val handlerId: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectCardDialogArgs {
            bundle.setClassLoader(SelectCardDialogArgs::class.java.classLoader)
            // A missing key and a null value under the key are separate failures, each with its
            // own message, and neither yields an args object.
            return if (bundle.containsKey("handlerId")) {
                val handlerId: String? = bundle.getString("handlerId")
                if (handlerId == null) {
                    throw IllegalArgumentException("Argument \"handlerId\" is marked as non-null but was passed a null value.")
                } else {
                    SelectCardDialogArgs(handlerId)
                }
            } else {
                throw IllegalArgumentException("Required argument \"handlerId\" is missing and does not have an android:defaultValue")

            }
        }
    }

}
