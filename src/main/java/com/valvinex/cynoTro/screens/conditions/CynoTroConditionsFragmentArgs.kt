/*
 * Rebuilds the conditions screen's navigation arguments from a Bundle, reading each of the two
 * keys only when it is present. A missing key falls back to the same default the constructor
 * declares. A key that is present but holds null is rejected with IllegalArgumentException rather
 * than defaulted.
 */
package com.valvinex.cynoTro.screens.conditions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvinex.analytics.NavSource
import com.valvinex.cynoTro.domain.models.CynoTroBeneficiary
import java.io.Serializable

public data class CynoTroConditionsFragmentArgs(
  public val beneficiary: CynoTroBeneficiary = CynoTroBeneficiary.MYSELF,
  public val source: NavSource = NavSource.main_screen,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CynoTroConditionsFragmentArgs {
      // The bundle is given this class's loader before any read, so the stored beneficiary and
      // source objects can be unmarshalled with it.
      bundle.classLoader = CynoTroConditionsFragmentArgs::class.java.classLoader
      val __beneficiary : CynoTroBeneficiary?
      if (bundle.containsKey("beneficiary")) {
        // The check looks at the declared class, not at the stored value. If CynoTroBeneficiary
        // were neither Parcelable nor Serializable, any bundle that contains the key would fail
        // with UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(CynoTroBeneficiary::class.java) ||
            Serializable::class.java.isAssignableFrom(CynoTroBeneficiary::class.java)) {
          // The cast is to a nullable type, so a stored null reaches the check below. A stored
          // value of another type fails here with ClassCastException.
          __beneficiary = bundle.get("beneficiary") as CynoTroBeneficiary?
          if (__beneficiary == null) {
            throw IllegalArgumentException("Argument \"beneficiary\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(CynoTroBeneficiary::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An empty bundle therefore yields CynoTroConditionsFragmentArgs(MYSELF, main_screen).
        __beneficiary = CynoTroBeneficiary.MYSELF
      }
      val __source : NavSource?
      if (bundle.containsKey("source")) {
        // Source follows the same rules as beneficiary: a class check, a non-null check, and a
        // default when the key is absent.
        if (Parcelable::class.java.isAssignableFrom(NavSource::class.java) ||
            Serializable::class.java.isAssignableFrom(NavSource::class.java)) {
          __source = bundle.get("source") as NavSource?
          if (__source == null) {
            throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(NavSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __source = NavSource.main_screen
      }
      return CynoTroConditionsFragmentArgs(__beneficiary, __source)
    }
  }
}
