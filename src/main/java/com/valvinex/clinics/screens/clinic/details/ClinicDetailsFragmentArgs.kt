/*
 * Holds the clinic details screen's navigation arguments and rebuilds them from a Bundle with
 * fromBundle. Every key must be present in the bundle, or an IllegalArgumentException is thrown.
 * Non-null fields also reject a stored null. filterSpecialtyUuid, filterSpecialtyTitle and
 * franchiseBadgeScreenNamePrefix accept null, but only when their key is present. viewType is read
 * as a Parcelable or Serializable value.
 */
package com.valvinex.clinics.screens.clinic.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvinex.clinics.managers.clinics.ViewType
import java.io.Serializable

public data class ClinicDetailsFragmentArgs(
    public val clinicsHandlerId: String,
    public val url: String,
    public val filterSpecialtyUuid: String?,
    public val filterSpecialtyTitle: String?,
    public val viewType: ViewType,
    public val qualifier: String,
    public val franchiseBadgeScreenNamePrefix: String?,
) : NavArgs {

    public companion object {
        /**
         * JvmStatic lets Java callers use ClinicDetailsFragmentArgs.fromBundle without the
         * Companion reference.
         */
        @JvmStatic
        @Suppress("CyclomaticComplexMethod", "LongMethod")
        public fun fromBundle(bundle: Bundle): ClinicDetailsFragmentArgs {
            // The bundle's class loader is set to this class's loader so app types such as
            // ViewType can be unmarshalled.
            bundle.classLoader = ClinicDetailsFragmentArgs::class.java.classLoader
            // Each argument follows the same pattern: check the key, read it, reject null where
            // the field is non-null.
            val __clinicsHandlerId__ : String?
            if (bundle.containsKey("clinicsHandlerId")) {
                __clinicsHandlerId__ = bundle.getString("clinicsHandlerId")
                if (__clinicsHandlerId__ == null) {
                    throw IllegalArgumentException("Argument \"clinicsHandlerId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"clinicsHandlerId\" is missing and does not have an android:defaultValue")
            }
            val __url__ : String?
            if (bundle.containsKey("url")) {
                __url__ = bundle.getString("url")
                if (__url__ == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            // Nullable argument: a present key holding null gives null, but a missing key still
            // throws.
            val __filterSpecialtyUuid__ : String?
            if (bundle.containsKey("filterSpecialtyUuid")) {
                __filterSpecialtyUuid__ = bundle.getString("filterSpecialtyUuid")
            } else {
                throw IllegalArgumentException("Required argument \"filterSpecialtyUuid\" is missing and does not have an android:defaultValue")
            }
            val __filterSpecialtyTitle__ : String?
            if (bundle.containsKey("filterSpecialtyTitle")) {
                __filterSpecialtyTitle__ = bundle.getString("filterSpecialtyTitle")
            } else {
                throw IllegalArgumentException("Required argument \"filterSpecialtyTitle\" is missing and does not have an android:defaultValue")
            }
            val __viewType__ : ViewType?
            if (bundle.containsKey("viewType")) {
                // Java enums are Serializable, so an enum ViewType passes this check.
                if (Parcelable::class.java.isAssignableFrom(ViewType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ViewType::class.java)) {
                    // bundle.get returns an untyped value, cast here to ViewType; a value of
                    // another type would fail the cast.
                    __viewType__ = bundle.get("viewType") as ViewType?
                    if (__viewType__ == null) {
                        throw IllegalArgumentException("Argument \"viewType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    // Thrown only if ViewType is neither Parcelable nor Serializable.
                    throw UnsupportedOperationException(ViewType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewType\" is missing and does not have an android:defaultValue")
            }
            val __qualifier__ : String?
            if (bundle.containsKey("qualifier")) {
                __qualifier__ = bundle.getString("qualifier")
                if (__qualifier__ == null) {
                    throw IllegalArgumentException("Argument \"qualifier\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"qualifier\" is missing and does not have an android:defaultValue")
            }
            val __franchiseBadgeScreenNamePrefix__ : String?
            if (bundle.containsKey("franchiseBadgeScreenNamePrefix")) {
                __franchiseBadgeScreenNamePrefix__ =
                        bundle.getString("franchiseBadgeScreenNamePrefix")
            } else {
                throw IllegalArgumentException("Required argument \"franchiseBadgeScreenNamePrefix\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed in constructor order; the non-null ones were null-checked
            // above, so smart casts apply.
            return ClinicDetailsFragmentArgs(__clinicsHandlerId__, __url__,
                    __filterSpecialtyUuid__, __filterSpecialtyTitle__, __viewType__,
                    __qualifier__, __franchiseBadgeScreenNamePrefix__)
        }
    }
}
