/*
 * Rebuilds the search screen's three navigation arguments from a Bundle. Each value is read by its
 * key in turn, and reading stops at the first key that is missing or holds null. Any of those
 * cases throws IllegalArgumentException, so a returned instance always carries three non-null
 * strings.
 */
package com.valvinex.features.galviVex.screens.search

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Holds the category title, category UUID and search URL as non-null strings, and data-class
 * equality compares all three.
 */
data class GalviVexSearchFragmentArgs(val categoryTitle: String, val categoryUuid: String, val searchUrl: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalviVexSearchFragmentArgs {
            // Sets the bundle's class loader to this class's own loader before any value is read.
            bundle.classLoader = GalviVexSearchFragmentArgs::class.java.classLoader
            val __categoryTitle : String?
            if (bundle.containsKey("categoryTitle")) {
                __categoryTitle = bundle.getString("categoryTitle")
                if (__categoryTitle == null) {
                    throw java.lang.IllegalArgumentException("Argument \"categoryTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"categoryTitle\" is missing and does not have an android:defaultValue")
            }
            val __categoryUuid : String?
            if (bundle.containsKey("categoryUuid")) {
                __categoryUuid = bundle.getString("categoryUuid")
                if (__categoryUuid == null) {
                    throw java.lang.IllegalArgumentException("Argument \"categoryUuid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"categoryUuid\" is missing and does not have an android:defaultValue")
            }
            val __searchUrl : String?
            if (bundle.containsKey("searchUrl")) {
                __searchUrl = bundle.getString("searchUrl")
                if (__searchUrl == null) {
                    throw java.lang.IllegalArgumentException("Argument \"searchUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"searchUrl\" is missing and does not have an android:defaultValue")
            }
            // The values are passed in constructor order: title, UUID, then URL.
            return GalviVexSearchFragmentArgs(__categoryTitle, __categoryUuid, __searchUrl)
        }
    }
}
