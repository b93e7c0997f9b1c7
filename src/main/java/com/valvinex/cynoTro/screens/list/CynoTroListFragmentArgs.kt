/*
 * Rebuilds the list screen's navigation arguments from a Bundle. It reads the "source" entry and
 * falls back to main_screen when the key is absent.
 */
package com.valvinex.cynoTro.screens.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvinex.analytics.NavSource
import java.io.Serializable

data class CynoTroListFragmentArgs(val source: NavSource = NavSource.main_screen ) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CynoTroListFragmentArgs {
            bundle.setClassLoader(CynoTroListFragmentArgs::class.java.classLoader)
            val source: NavSource?
            if (bundle.containsKey("source")) {
                // This check looks at the NavSource type itself, not at the stored value, so it
                // would fail for every bundle that carries the key whenever that type is neither
                // Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(NavSource::class.java) &&
                    !Serializable::class.java.isAssignableFrom(NavSource::class.java)
                ) {
                    throw UnsupportedOperationException(
                        NavSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                source = bundle.get("source") as NavSource?
                if (source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                source = NavSource.main_screen
            }
            return CynoTroListFragmentArgs(source)
        }
    }
}
