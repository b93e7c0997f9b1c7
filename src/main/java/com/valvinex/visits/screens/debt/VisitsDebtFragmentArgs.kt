/*
 * Carries the optional handler id into the debt screen, read back from a navigation argument
 * bundle.
 */
package com.valvinex.visits.screens.debt

import android.os.Bundle
import androidx.navigation.NavArgs

data class VisitsDebtFragmentArgs(val handlerId: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VisitsDebtFragmentArgs = VisitsDebtFragmentArgs(bundle.run { bundle.classLoader = VisitsDebtFragmentArgs::class.java.classLoader
            // A bundle without the key gives null, the same as the default.
            if (containsKey("handlerId")) getString("handlerId") else null })
    }
}
