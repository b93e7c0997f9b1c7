/*
 * Reads the success screen's three navigation arguments from a bundle and fails fast when a key is
 * absent. Every key is required. The viewModelName value must also be non-null, while
 * scopeQualifier may hold null as long as its key exists.
 */
package com.valvinex.components.screens.success

import android.os.Bundle
import androidx.navigation.NavArgs

data class SuccessFragmentArgs(
    val viewModelName: String,
    val scopedNavGraphId: Int,
    val scopeQualifier: String?

) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SuccessFragmentArgs {
            // The class loader is set before any read so the bundle can unpack its values.
            bundle.classLoader = SuccessFragmentArgs::class.java.classLoader
            val __viewModelName : String?
            if (bundle.containsKey("viewModelName")) {
                __viewModelName = bundle.getString("viewModelName")
                // A key that is present but holds null is rejected just like a missing key.
                if (__viewModelName == null) {
                    throw IllegalArgumentException("Argument \"viewModelName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewModelName\" is missing and does not have an android:defaultValue")
            }
            val __scopedNavGraphId : Int
            if (bundle.containsKey("scopedNavGraphId")) {
                // Existence is checked first because getInt returns zero for a missing key.
                __scopedNavGraphId = bundle.getInt("scopedNavGraphId")
            } else {
                throw IllegalArgumentException("Required argument \"scopedNavGraphId\" is missing and does not have an android:defaultValue")
            }
            val __scopeQualifier : String?
            if (bundle.containsKey("scopeQualifier")) {
                // Null is accepted here, and only the key's absence throws.
                __scopeQualifier = bundle.getString("scopeQualifier")
            } else {
                throw IllegalArgumentException("Required argument \"scopeQualifier\" is missing and does not have an android:defaultValue")
            }
            return SuccessFragmentArgs(__viewModelName, __scopedNavGraphId, __scopeQualifier)
        }
    }
}
