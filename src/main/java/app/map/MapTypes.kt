package app.map

import android.graphics.Bitmap

/*
 * The map types the clinics screens draw through, whichever map library shows them
 * (app.maps.google wraps Google Maps).
 */

/** A point on the map. */
data class LatLng2(
    val latitude: Double,
    val longitude: Double,
)

/** A rectangle on the map, from its south-west to its north-east corner. */
interface LatLngBounds2 {
    fun getSouthwest(): LatLng2
    fun getNortheast(): LatLng2

    /** Grows bounds to take in every point included. */
    interface Builder {
        fun include(latLng: LatLng2): Builder
        fun build(): LatLngBounds2
    }
}

/** A marker that stands on the map. */
interface MapMarker {
    fun updateFrom(iconData: IconData?)
    fun remove()
    fun setTag(tag: Any?)
    fun getTag(): Any?
}

/** A marker's image. */
class BitmapDescriptor(private val bitmap: Bitmap) {
    fun get(): Bitmap = bitmap
}

/** A loaded map: its camera, markers and listeners. */
interface MapController2 {
    val visibleBounds: LatLngBounds2
    val zoom: Float
    fun addMarker(marker: MapMarkerOption): MapMarker?
    fun addTextMarker(position: LatLng2, number: Int): MapMarker?
    fun setOnMapLoadedListener(listener: (Boolean) -> Unit)
    fun setOnMapLongClickListener(listener: () -> Unit)
    fun moveCamera(cameraUpdate: CameraUpdate)
    fun setOnMarkerClickListener(listener: (MapMarker) -> Boolean)
    fun clear()
    fun setZoomEnabled(isEnabled: Boolean)
    fun setScrollEnabled(isEnabled: Boolean)
}

/** Told when the map is ready. */
fun interface MapReadyCallback {
    fun onMapReady(map: MapController2)
}

/** A fragment that shows a map. */
interface MapFragmentHost {
    fun loadMapAsync(callback: MapReadyCallback)
}
