/*
 * Camera move that centres on a point at a zoom level.
 */
package app.map

data class NewLatLngZoomUpdate(
    val latLng: LatLng2,
    val zoom: Float,
) : CameraUpdate()
