/*
 * Holds the navigation argument that picks which screen the main container shows, and rebuilds it
 * from a Bundle.
 */
package com.valvinex.screens

import android.os.Bundle
import androidx.navigation.NavArgs
import com.valvinex.android.R

data class MainContainerFragmentArgs(
    val screenId: Int = R.id.nav_family
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainContainerFragmentArgs {
            bundle.classLoader = MainContainerFragmentArgs::class.java.classLoader
            val __screenId : Int
            // A missing key falls back to the same nav_family default as the constructor, so an
            // empty Bundle gives the family screen.
            if (bundle.containsKey("screenId")) {
                __screenId = bundle.getInt("screenId")
            } else {
                __screenId = R.id.nav_family
            }
            return MainContainerFragmentArgs(__screenId)
        }
    }
}
