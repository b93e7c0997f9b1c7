/*
 * Holds the navigation arguments for the doctor details screen, which are a single required
 * profile URL. fromBundle throws IllegalArgumentException when the key is missing or holds null,
 * so any instance it returns has a non-null URL.
 */
package com.valvinex.doctor.screens

import android.os.Bundle
import androidx.navigation.NavArgs

data class DoctorDetailsScreenFragmentArgs(
    val profileUrl: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DoctorDetailsScreenFragmentArgs {
            bundle.setClassLoader(DoctorDetailsScreenFragmentArgs::class.java.classLoader)
            val __profileUrl : String?
            if (bundle.containsKey("profileUrl")) {
                __profileUrl = bundle.getString("profileUrl")
                if (__profileUrl == null) {
                    throw IllegalArgumentException("Argument \"profileUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profileUrl\" is missing and does not have an android:defaultValue")
            }
            return DoctorDetailsScreenFragmentArgs(__profileUrl)
        }
    }
}
