/*
 * Converts coordinates between LatLng2, Google Maps LatLng and Yandex MapKit Point, passing
 * latitude and longitude through field by field.
 */
package geo.convert

import app.map.LatLng2
import com.yandex.mapkit.geometry.Point

// Конвертеры
fun LatLng2.toLatLng() = com.google.android.gms.maps.model.LatLng(
    latitude,
    longitude
)

/**
 * Google's LatLng clamps latitude to ±90 and wraps longitude, so out-of-range values do not
 * survive a round trip through it.
 */
fun com.google.android.gms.maps.model.LatLng.latLngToCoordinate() = LatLng2(
    latitude = latitude,
    longitude = longitude
)

fun Point.pointToCoordinate() = LatLng2(
    latitude = latitude,
    longitude = longitude
)

fun LatLng2.toPoint() = Point(
    latitude,
    longitude
)
