/*
 * Rebuilds the prompt dialog's arguments from a navigation Bundle; fromBundle requires both keys
 * and throws IllegalArgumentException if either is absent.
 */
package com.valvinex.components.dialogs

import android.os.Bundle
import androidx.navigation.NavArgs

data class KmmPromptDialogArgs(
    val viewModelName: String,
    val data: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KmmPromptDialogArgs {
            bundle.setClassLoader(KmmPromptDialogArgs::class.java.classLoader)

            val viewModelName: String?
            viewModelName = if (bundle.containsKey("viewModelName")) {
                // viewModelName must be present and non-null; a stored null throws instead of
                // producing args.
                bundle.getString("viewModelName")
                    ?: throw IllegalArgumentException("Argument \"viewModelName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"viewModelName\" is missing and does not have an android:defaultValue")
            }
            val data: String?
            data = if (bundle.containsKey("data")) {
                // data may be null, but its key must still exist in the Bundle.
                bundle.getString("data")
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return KmmPromptDialogArgs(viewModelName, data)
        }
    }
}
