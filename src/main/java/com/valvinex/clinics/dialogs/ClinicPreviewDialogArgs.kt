/*
 * Holds the four navigation arguments of the clinic preview dialog and rebuilds them from a
 * Bundle. fromBundle checks each key before reading it, and throws IllegalArgumentException when a
 * key is absent or a required string is null.
 */
package com.valvinex.clinics.dialogs

import android.os.Bundle
import androidx.navigation.NavArgs

data class ClinicPreviewDialogArgs(
    val handlerId: String,
    val qualifier: String,
    val scopedNavGraphId: Int,
    val franchiseBadgeScreenNamePrefix: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClinicPreviewDialogArgs {
            // Uses this class's loader so the Bundle can unparcel its values with the app's
            // classes.
            bundle.classLoader = ClinicPreviewDialogArgs::class.java.classLoader
            if (!bundle.containsKey("handlerId")) {
                throw IllegalArgumentException("Required argument \"handlerId\" is missing and does not have an android:defaultValue")
            }
            val handlerId = bundle.getString("handlerId") ?: throw IllegalArgumentException("Argument \"handlerId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("qualifier")) {
                throw IllegalArgumentException("Required argument \"qualifier\" is missing and does not have an android:defaultValue")
            }
            val qualifier = bundle.getString("qualifier") ?: throw IllegalArgumentException("Argument \"qualifier\" is marked as non-null but was passed a null value.")
            // This presence check matters because getInt returns 0 for a missing key, so without
            // it an absent id would pass silently as 0.
            if (!bundle.containsKey("scopedNavGraphId")) {
                throw IllegalArgumentException("Required argument \"scopedNavGraphId\" is missing and does not have an android:defaultValue")
            }
            val scopedNavGraphId = bundle.getInt("scopedNavGraphId")
            // The key must be present, but unlike handlerId and qualifier its value may be null,
            // and a null is passed on as it is.
            if (!bundle.containsKey("franchiseBadgeScreenNamePrefix")) {
                throw IllegalArgumentException("Required argument \"franchiseBadgeScreenNamePrefix\" is missing and does not have an android:defaultValue")
            }
            val franchiseBadgeScreenNamePrefix = bundle.getString("franchiseBadgeScreenNamePrefix")
            return ClinicPreviewDialogArgs(
                handlerId,
                qualifier,
                scopedNavGraphId,
                franchiseBadgeScreenNamePrefix
            )
        }
    }
}
