/*
 * These are the fragment's navigation arguments. fromBundle rebuilds them from a Bundle and throws
 * as soon as a key is missing, the start screen is null or its type cannot be stored.
 */
package com.valvinex.openApp.screens.startFlow

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvinex.auth.domain.StartScreen
import java.io.Serializable

/**
 * Navigation arguments of [StartFlowDialogFragment].
 */
data class StartFlowDialogFragmentArgs(
    val startScreen: StartScreen,
    val phoneNumber: String?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StartFlowDialogFragmentArgs {
            // The class loader is set before any read so that the bundle can unparcel or
            // deserialize the StartScreen value.
            bundle.setClassLoader(StartFlowDialogFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("startScreen")) {
                throw IllegalArgumentException("Required argument \"startScreen\" is missing and does not have an android:defaultValue")
            }
            // This type check runs before the value is read. If StartScreen is neither Parcelable
            // nor Serializable, fromBundle throws UnsupportedOperationException even when the key
            // holds a value.
            if (!Parcelable::class.java.isAssignableFrom(StartScreen::class.java) &&
                !Serializable::class.java.isAssignableFrom(StartScreen::class.java)
            ) {
                throw UnsupportedOperationException(
                    StartScreen::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val startScreen = bundle.get("startScreen") as StartScreen?
                ?: throw IllegalArgumentException("Argument \"startScreen\" is marked as non-null but was passed a null value.")
            // The phoneNumber key must be present, but its value may be null. For example, a
            // bundle holding phoneNumber=null gives args whose phoneNumber is null.
            if (!bundle.containsKey("phoneNumber")) {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            val phoneNumber = bundle.getString("phoneNumber")
            return StartFlowDialogFragmentArgs(startScreen, phoneNumber)
        }
    }
}
