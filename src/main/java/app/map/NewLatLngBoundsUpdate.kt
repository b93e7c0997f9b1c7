/*
 * Camera move that fits bounds with separate padding per side.
 */
package app.map

data class NewLatLngBoundsUpdate(
    val latLngBounds: LatLngBounds2,
    val paddingLeft: Int,
    val paddingRight: Int,
    val paddingTop: Int,
    val paddingBottom: Int,
) : CameraUpdate()
