/*
 * Holds the arguments of a prompt dialog and rebuilds them from a Bundle, checking each key the
 * way navigation argument classes do. fromBundle reads every field in turn. It throws
 * IllegalArgumentException when a required key is absent or a non-null one holds null, and fills
 * in defaults for the two optional fields.
 */
package com.valvinex.components.dialogs

import android.os.Bundle
import androidx.navigation.NavArgs

data class PromptDialogArgs(
    val icon: Int,
    val title: String,
    val text: String,
    val okButton: String?,
    val handlerId: String,
    val cancelButton: String? = null,
    val isCancelable: Boolean = true
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromptDialogArgs {
            // Set before any read, so values in the bundle are unpacked with this class's loader.
            bundle.classLoader = PromptDialogArgs::class.java.classLoader
            val __icon: Int
            // containsKey is checked first because getInt would return 0 for a missing key and
            // hide its absence.
            if (bundle.containsKey("icon")) {
                __icon = bundle.getInt("icon")
            } else {
                throw IllegalArgumentException("Required argument \"icon\" is missing and does not have an android:defaultValue")
            }
            val __title: String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __text: String?
            if (bundle.containsKey("text")) {
                __text = bundle.getString("text")
                if (__text == null) {
                    throw IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"text\" is missing and does not have an android:defaultValue")
            }
            // okButton may hold null, but its key must still be present; unlike title, a stored
            // null passes.
            val __okButton: String?
            if (bundle.containsKey("okButton")) {
                __okButton = bundle.getString("okButton")
            } else {
                throw IllegalArgumentException("Required argument \"okButton\" is missing and does not have an android:defaultValue")
            }
            // Optional: a missing key gives null, the same as the constructor default.
            val __cancelButton: String?
            if (bundle.containsKey("cancelButton")) {
                __cancelButton = bundle.getString("cancelButton")
            } else {
                __cancelButton = null
            }
            val __handlerId: String?
            if (bundle.containsKey("handlerId")) {
                __handlerId = bundle.getString("handlerId")
                if (__handlerId == null) {
                    throw IllegalArgumentException("Argument \"handlerId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"handlerId\" is missing and does not have an android:defaultValue")
            }
            // A missing key yields true, matching the constructor default, while a present key is
            // read as stored.
            val __isCancelable: Boolean
            if (bundle.containsKey("isCancelable")) {
                __isCancelable = bundle.getBoolean("isCancelable")
            } else {
                __isCancelable = true
            }
            // Positional order follows the constructor, where handlerId comes before cancelButton,
            // not the order in which the keys are read.
            return PromptDialogArgs(__icon, __title, __text, __okButton, __handlerId, __cancelButton, __isCancelable)
        }
    }
}
