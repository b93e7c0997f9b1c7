/*
 * Parses the error screen's arguments from a Bundle. errorMessage has no default: a bundle without
 * it, or with a null under its key, throws IllegalArgumentException. A missing source becomes
 * main_screen.
 */
package com.valvinex.cynoTro.screens.error

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvinex.analytics.NavSource
import java.io.Serializable

public data class IssueCynoTroErrorFragmentArgs(
  public val errorMessage: String,
  public val source: NavSource = NavSource.main_screen,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): IssueCynoTroErrorFragmentArgs {
      bundle.classLoader = IssueCynoTroErrorFragmentArgs::class.java.classLoader
      val __errorMessage : String?
      if (bundle.containsKey("errorMessage")) {
        // getString gives null both for a stored null and for a non-string value under the key, so
        // both cases end in the exception below.
        __errorMessage = bundle.getString("errorMessage")
        if (__errorMessage == null) {
          throw IllegalArgumentException("Argument \"errorMessage\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"errorMessage\" is missing and does not have an android:defaultValue")
      }
      val __source : NavSource?
      if (bundle.containsKey("source")) {
        // As with the conditions arguments, this checks the NavSource class itself, not the stored
        // value.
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
        // Example: a bundle holding only errorMessage "X" gives IssueCynoTroErrorFragmentArgs("X",
        // main_screen).
        __source = NavSource.main_screen
      }
      return IssueCynoTroErrorFragmentArgs(__errorMessage, __source)
    }
  }
}
