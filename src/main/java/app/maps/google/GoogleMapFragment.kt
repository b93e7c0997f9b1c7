package app.maps.google

import app.map.MapFragmentHost
import app.map.MapReadyCallback
import com.google.android.gms.maps.h_2

internal class GoogleMapFragment : h_2(), MapFragmentHost {
    override fun loadMapAsync(callback: MapReadyCallback) {
        // Each callback builds a new GoogleMapWrapper, which applies the map style in its init.
        h2 { map -> callback.onMapReady(GoogleMapWrapper(requireContext(), map)) }
    }
}
