/*
 * Reads the lock screen setup arguments from a navigation Bundle, requiring a non-null context
 * entry whose type is Parcelable or Serializable.
 */
package com.valvinex.lockScreen.screens.lockScreenSetup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvinex.arch.managers.navigator.LockScreenSetupContext
import java.io.Serializable

public data class LockScreenSetupFragmentArgs(
  public val context: LockScreenSetupContext,
) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LockScreenSetupFragmentArgs {
      // The class loader is set so the bundled context object can be unpacked into its own class.
      bundle.setClassLoader(LockScreenSetupFragmentArgs::class.java.classLoader)
      val __context : LockScreenSetupContext?
      if (bundle.containsKey("context")) {
        // A missing key, an unsupported type or a null value each ends in an exception, so a
        // returned instance always holds a context.
        if (Parcelable::class.java.isAssignableFrom(LockScreenSetupContext::class.java) ||
            Serializable::class.java.isAssignableFrom(LockScreenSetupContext::class.java)) {
          __context = bundle.get("context") as LockScreenSetupContext?
        } else {
          throw UnsupportedOperationException(LockScreenSetupContext::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__context == null) {
          throw IllegalArgumentException("Argument \"context\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"context\" is missing and does not have an android:defaultValue")
      }
      return LockScreenSetupFragmentArgs(__context)
    }
  }
}
