/*
 * Rebuilds the issue screen's navigation arguments from a Bundle. The beneficiary is required and
 * non-null, and the source falls back to NavSource.main_screen. fromBundle checks each value for
 * key presence, then Parcelable or Serializable support, then non-null, before it builds the data
 * class.
 */
package com.valvinex.cynoTro.screens.issue

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvinex.analytics.NavSource
import com.valvinex.cynoTro.domain.models.CynoTroBeneficiary
import java.io.Serializable

/**
 * The default for source applies only when the class is built in code; fromBundle sets the same
 * fallback on its own.
 */
data class IssueCynoTroFragmentArgs(
    val beneficiary: CynoTroBeneficiary,
    val source: NavSource = NavSource.main_screen,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IssueCynoTroFragmentArgs {
            // The bundle needs this class loader to rebuild a CynoTroBeneficiary. Without it,
            // reading the custom class can fail with ClassNotFoundException.
            bundle.classLoader = IssueCynoTroFragmentArgs::class.java.classLoader
            val __beneficiary : CynoTroBeneficiary?
            if (bundle.containsKey("beneficiary")) {
                // The type check runs when the bundle is read, so a beneficiary type that supports
                // neither interface fails with UnsupportedOperationException before any cast is
                // tried.
                if (Parcelable::class.java.isAssignableFrom(CynoTroBeneficiary::class.java) || Serializable::class.java.isAssignableFrom(CynoTroBeneficiary::class.java)) {
                    __beneficiary = bundle.get("beneficiary") as CynoTroBeneficiary?
                } else {
                    throw UnsupportedOperationException(CynoTroBeneficiary::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no fallback value for beneficiary, so a bundle without this key can't
                // produce arguments.
                throw IllegalArgumentException("Required argument \"beneficiary\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null is also rejected, because the property is
            // non-null.
            if (__beneficiary == null) {
                throw IllegalArgumentException("Argument \"beneficiary\" is marked as non-null but was passed a null value.")
            }
            // Source is optional in a different way. A missing key gives main_screen, but a key
            // holding null throws. For example, a bundle with only beneficiary yields source =
            // main_screen.
            val __source : NavSource?
            if (bundle.containsKey("source")) {
                if (Parcelable::class.java.isAssignableFrom(NavSource::class.java) || Serializable::class.java.isAssignableFrom(NavSource::class.java)) {
                    __source = bundle.get("source") as NavSource?
                } else {
                    throw UnsupportedOperationException(NavSource::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                __source = NavSource.main_screen
            }
            return IssueCynoTroFragmentArgs(__beneficiary, __source)
        }
    }
}
