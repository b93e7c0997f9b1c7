/*
 * Builds camera moves as values, either fitting bounds with per-side padding or centring on a
 * point at a zoom level.
 */
package app.map

object CameraUpdateFactory {

    /**
     * Padding is passed through unchanged, in left, right, top, bottom order.
     */
    fun newLatLngBounds(
        latLngBounds: LatLngBounds2,
        paddingLeft: Int,
        paddingRight: Int,
        paddingTop: Int,
        paddingBottom: Int,
    ): CameraUpdate = NewLatLngBoundsUpdate(
        latLngBounds = latLngBounds,
        paddingLeft = paddingLeft,
        paddingRight = paddingRight,
        paddingTop = paddingTop,
        paddingBottom = paddingBottom,
    )

    /**
     * Zoom is stored as given, with no clamping.
     */
    fun newLatLngZoom(
        latLng: LatLng2,
        zoom: Float,
    ): CameraUpdate = NewLatLngZoomUpdate(
        latLng = latLng,
        zoom = zoom,
    )
}
