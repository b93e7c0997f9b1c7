/*
 * Stores a YandexMarker.MarkerData in a placemark's userData and reads it back, giving null for
 * invalid placemarks or other userData.
 */
package com.valvinex.maps.yandex

import com.yandex.mapkit.map.PlacemarkMapObject

internal fun PlacemarkMapObject.getMarkerData() = if (isValid) userData as? YandexMarker.MarkerData else null

internal fun PlacemarkMapObject.setMarkerData(markerData: YandexMarker.MarkerData) {
    userData = markerData
}
