/*
 * Turns a navigation argument Bundle into the message dialog's arguments. It requires a non-null
 * local_id string and throws IllegalArgumentException otherwise.
 */
package com.valvinex.chat.screens.dialogs

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessageDialogArgs(val localId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessageDialogArgs {
            bundle.classLoader = MessageDialogArgs::class.java.getClassLoader()
            val localId: String?
            if (bundle.containsKey("local_id")) {
                localId = bundle.getString("local_id")
                // A key that is present with a null value is rejected just like a missing key, so
                // localId is never null on return.
                if (localId == null) {
                    throw IllegalArgumentException("Argument \"local_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"local_id\" is missing and does not have an android:defaultValue")
            }
            return MessageDialogArgs(localId)
        }
    }
}
