/*
 * Rebuilds the info dialog's arguments from a navigation Bundle and checks each key before reading
 * it. fromBundle reads icon, title, text, button, textAlignment and handlerId in turn, and throws
 * IllegalArgumentException at the first required key that is absent. Only textAlignment may be
 * left out, in which case it falls back to Center.
 */
package com.valvinex.components.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvinex.arch.managers.navigator.TextAlignment
import java.io.Serializable

data class InfoDialogArgs(
    val icon: Int,
    val title: String?,
    val text: String,
    val button: String?,
    val handlerId: String?,
    val textAlignment: TextAlignment = TextAlignment.Center
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoDialogArgs {
            // Sets the class loader first so the Bundle can unparcel the textAlignment value that
            // is read further down.
            bundle.setClassLoader(InfoDialogArgs::class.java.classLoader)

            val icon: Int =
                if (bundle.containsKey("icon")) {
                    bundle.getInt("icon")
                } else {
                    throw IllegalArgumentException("Required argument \"icon\" is missing and does not have an android:defaultValue")
                }
            // Presence and nullability are checked separately: title, button and handlerId must be
            // present but may hold null, whereas text must also be non-null.
            val title: String?
            title = if (bundle.containsKey("title")) {
                bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val text: String?
            text = if (bundle.containsKey("text")) {
                bundle.getString("text")
                    ?: throw IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"text\" is missing and does not have an android:defaultValue")
            }
            val button: String?
            button = if (bundle.containsKey("button")) {
                bundle.getString("button")
            } else {
                throw IllegalArgumentException("Required argument \"button\" is missing and does not have an android:defaultValue")
            }
            val textAlignment: TextAlignment?
            textAlignment = if (bundle.containsKey("textAlignment")) {
                // This tests only the type, not the stored value. If TextAlignment were neither
                // Parcelable nor Serializable, any Bundle carrying this key would throw
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(TextAlignment::class.java) ||
                    Serializable::class.java.isAssignableFrom(TextAlignment::class.java)
                ) {
                    // A key that is present with a null value throws, so null never takes the
                    // place of the Center default.
                    bundle.get("textAlignment") as TextAlignment? ?: throw IllegalArgumentException(
                        "Argument \"textAlignment\" is marked as " +
                                "non-null but was passed a null value."
                    )
                } else {
                    throw UnsupportedOperationException(
                        TextAlignment::class.java.name +
                                " must implement Parcelable or Serializable or must" +
                                " be an Enum."
                    )
                }
            } else {
                // Example: a Bundle holding only icon, title, text, button and handlerId yields
                // args whose textAlignment is Center.
                TextAlignment.Center
            }
            val handlerId: String?
            handlerId = if (bundle.containsKey("handlerId")) {
                bundle.getString("handlerId")
            } else {
                throw IllegalArgumentException("Required argument \"handlerId\" is missing and does not have an android:defaultValue")
            }
            // handlerId is read after textAlignment but passed before it, which matches the
            // constructor's parameter order.
            return InfoDialogArgs(icon, title, text, button, handlerId, textAlignment)
        }
    }
}
