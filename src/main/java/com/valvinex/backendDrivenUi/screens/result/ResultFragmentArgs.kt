/*
 * Holds the result fragment's navigation arguments and rebuilds them from a Bundle, requiring both
 * keys to be present.
 */
package com.valvinex.backendDrivenUi.screens.result

import android.os.Bundle
import androidx.navigation.NavArgs

public data class ResultFragmentArgs(
  public val scopedNavGraphId: Int,
  public val scopeQualifier: String?,
) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ResultFragmentArgs {
      // Setting the class loader before reading lets the bundle unparcel its values with this
      // class's loader.
      bundle.classLoader = ResultFragmentArgs::class.java.classLoader
      val __scopedNavGraphId : Int
      if (bundle.containsKey("scopedNavGraphId")) {
        __scopedNavGraphId = bundle.getInt("scopedNavGraphId")
      } else {
        throw IllegalArgumentException("Required argument \"scopedNavGraphId\" is missing and does not have an android:defaultValue")
      }
      val __scopeQualifier : String?
      if (bundle.containsKey("scopeQualifier")) {
        __scopeQualifier = bundle.getString("scopeQualifier")
      } else {
        throw IllegalArgumentException("Required argument \"scopeQualifier\" is missing and does not have an android:defaultValue")
      }
      return ResultFragmentArgs(__scopedNavGraphId, __scopeQualifier)
    }
  }
}
