/*
 * Holds the navigation arguments for visit details and rebuilds them from a Bundle. fromBundle
 * checks url, then source, then position, and throws on the first required key that is missing or
 * null. Position is optional and falls back to -1, which matches the constructor default.
 */
package com.valvinex.visits.screens.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvinex.analytics.NavSource
import java.io.Serializable

data class VisitDetailsFragmentArgs(
    val url: String,
    val source: NavSource,
    val position: Int = -1,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VisitDetailsFragmentArgs {
            // This is set before any value is read, so that the stored source object can be
            // unpacked with this class's loader.
            bundle.classLoader = VisitDetailsFragmentArgs::class.java.classLoader
            val url : String? = if (bundle.containsKey("url")) {
                bundle.getString("url")
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            // A key can be present with a null value and still pass the containsKey check, so null
            // is rejected separately.
            if (url == null) {
                throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("source")) {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            // This checks that NavSource can be stored in a Bundle at all, and it runs before the
            // value is read. Enums pass because they are Serializable.
            if (!Parcelable::class.java.isAssignableFrom(NavSource::class.java) &&
                !Serializable::class.java.isAssignableFrom(NavSource::class.java)) {
                throw UnsupportedOperationException(
                    NavSource::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The raw value is cast here, so a stored value of another type makes the cast throw.
            val source = bundle.get("source") as NavSource?
            if (source == null) {
                throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            }
            val position = if (bundle.containsKey("position")) {
                bundle.getInt("position")
            } else {
                -1
            }
            return VisitDetailsFragmentArgs(url, source, position)
        }
    }
}
