package ui

import com.valvinex.R

/** Drawables of the clinics map. */
object Drawables {
    val markerBackground: Int = R.drawable.map_marker_background
}
