/*
 * Serves the Google map fragment as a MapFragmentHost, giving callers a GoogleMapWrapper once the
 * map is ready.
 */
package app.maps.google

import app.map.MapFragmentHost
import app.map.MapReadyCallback
import com.google.android.gms.maps.SupportMapFragment

internal class GoogleMapFragment : SupportMapFragment(), MapFragmentHost {
    override fun loadMapAsync(callback: MapReadyCallback) {
        getMapAsync { map -> callback.onMapReady(GoogleMapWrapper(requireContext(), map)) }
    }
}
