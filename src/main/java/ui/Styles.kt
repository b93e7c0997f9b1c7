package ui

import com.valvinex.R

/** Styles of the clinics map. */
object Styles {
    val markerTextAppearance: Int = R.style.MapMarkerTextAppearance
}
