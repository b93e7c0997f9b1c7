/*
 * Marker icon bitmap with an anchor that defaults to the centre.
 */
package app.map

data class IconData(
	val bitmap: BitmapDescriptor,
	val anchorU: Float = 0.5f,
	val anchorV: Float = 0.5f,
)
