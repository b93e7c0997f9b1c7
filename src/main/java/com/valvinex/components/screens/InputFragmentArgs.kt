/*
 * Rebuilds the input screen's navigation arguments from a Bundle by reading four required,
 * non-null strings in a fixed order: title, hint, button, then handlerId. The first key that is
 * absent or maps to null stops the read with an IllegalArgumentException, and no partial instance
 * is returned. The bundle's class loader is set before any read.
 */
package com.valvinex.components.screens

import android.os.Bundle
import androidx.navigation.NavArgs

data class InputFragmentArgs(
    val title: String,
    val hint: String,
    val button: String,
    val handlerId: String,
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(
            bundle: Bundle,
        ): InputFragmentArgs {
            // This is set before the first read so that unparcelling uses the loader that loaded
            // this class.
            bundle.classLoader = InputFragmentArgs::class.java.classLoader
            val title: String
            // containsKey separates a missing key from a key stored with a null value, so each
            // case gets its own error message.
            if (bundle.containsKey("title")) {
                title = bundle.getString("title")
                    ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val hint: String
            if (bundle.containsKey("hint")) {
                hint = bundle.getString("hint")
                    ?: throw IllegalArgumentException("Argument \"hint\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"hint\" is missing and does not have an android:defaultValue")
            }
            val button: String
            if (bundle.containsKey("button")) {
                button = bundle.getString("button")
                    ?: throw IllegalArgumentException("Argument \"button\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"button\" is missing and does not have an android:defaultValue")
            }
            // handlerId is read inside the constructor call, so reaching the final throw means
            // that key is absent.
            if (bundle.containsKey("handlerId")) {
                return InputFragmentArgs(
                    title,
                    hint,
                    button,
                    bundle.getString("handlerId")
                        ?: throw IllegalArgumentException("Argument \"handlerId\" is marked as non-null but was passed a null value."),
                )
            }
            throw IllegalArgumentException("Required argument \"handlerId\" is missing and does not have an android:defaultValue")
        }
    }
}
