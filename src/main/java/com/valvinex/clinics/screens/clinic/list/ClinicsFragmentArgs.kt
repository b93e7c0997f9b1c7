/*
 * Holds the clinic screen's navigation arguments and rebuilds them from a Bundle. handlerId and
 * qualifier are required, while isNestedScreen and scopedNavGraphId fall back to defaults.
 */
package com.valvinex.clinics.screens.clinic.list

import android.os.Bundle
import androidx.navigation.NavArgs

data class ClinicsFragmentArgs(

    val handlerId: String,

    val qualifier: String,

    val isNestedScreen: Boolean = false,

    val scopedNavGraphId: Int = -1
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ClinicsFragmentArgs = bundle.parseBundle()

        private fun Bundle.parseBundle(): ClinicsFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            classLoader = ClinicsFragmentArgs::class.java.classLoader
            val handlerId: String = if (containsKey("handlerId")) {
                // A key that is present but holds null fails the same way as a missing key: both
                // throw IllegalArgumentException.
                getString("handlerId") ?: throw IllegalArgumentException("Argument \"handlerId\" is marked as non-null but was passed a null value.")
            } else throw IllegalArgumentException("Required argument \"handlerId\" is missing and does not have an android:defaultValue")
            // Absent optional keys get the same defaults as the constructor, false here and -1 for
            // scopedNavGraphId.
            val isNestedScreen: Boolean = if (containsKey("isNestedScreen")) getBoolean("isNestedScreen") else false
            val qualifier: String = if (containsKey("qualifier")) {
                getString("qualifier") ?: throw IllegalArgumentException("Argument \"qualifier\" is marked as non-null but was passed a null value.")
            } else throw IllegalArgumentException("Required argument \"qualifier\" is missing and does not have an android:defaultValue")
            val scopedNavGraphId: Int = if (containsKey("scopedNavGraphId")) getInt("scopedNavGraphId") else -1
            // Arguments are passed in constructor order, not in the order they were read.
            return ClinicsFragmentArgs(handlerId, qualifier, isNestedScreen, scopedNavGraphId)
        }
    }
}
