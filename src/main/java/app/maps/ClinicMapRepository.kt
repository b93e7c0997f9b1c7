package app.maps

import androidx.fragment.app.Fragment
import app.map.LatLngBounds2

/** Gives the clinics screens a map fragment and a bounds builder of the same map library. */
interface ClinicMapRepository {
    fun createFragment(): Fragment?
    fun createBoundsBuilder(): LatLngBounds2.Builder?
}
