/*
 * Navigation arguments for the medical card screen that hold the tab to open and rebuild it from a
 * Bundle. A missing tab key falls back to CURRENT, while a present key holding null is rejected.
 */
package com.valvinex.visits.screens.medcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvinex.arch.managers.navigator.MedCardTab
import java.io.Serializable

data class MedicalCardFragmentArgs(
  public val tab: MedCardTab = MedCardTab.CURRENT,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MedicalCardFragmentArgs {
      // The class loader is set before reading so the stored tab value can be deserialized.
      bundle.classLoader = MedicalCardFragmentArgs::class.java.classLoader
      val __tab : MedCardTab?
      if (bundle.containsKey("tab")) {
        // This checks the MedCardTab type, not the stored value; if the check fails, any bundle
        // with a tab key throws.
        if (Parcelable::class.java.isAssignableFrom(MedCardTab::class.java) ||
            Serializable::class.java.isAssignableFrom(MedCardTab::class.java)) {
          __tab = bundle.get("tab") as MedCardTab?
          if (__tab == null) {
            throw IllegalArgumentException("Argument \"tab\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(MedCardTab::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __tab = MedCardTab.CURRENT
      }
      return MedicalCardFragmentArgs(__tab)
    }
  }
}
