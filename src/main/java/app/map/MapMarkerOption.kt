/*
 * A marker's position with an optional icon, which may be null.
 */
package app.map

data class MapMarkerOption(
	val icon: IconData?,
	val position: LatLng2,
)
