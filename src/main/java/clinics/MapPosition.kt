/*
 * Pairs a geographic bounding box with the map's zoom level.
 */
package clinics

import app.map.LatLngBounds2

data class MapPosition(
    val bounds: LatLngBounds2,
    val zoom: Float
)
