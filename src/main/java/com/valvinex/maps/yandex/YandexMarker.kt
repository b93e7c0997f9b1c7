/*
 * Implements MapMarker over one placemark and keeps the tag inside the MarkerData on the
 * placemark's userData rather than in this object. Tag access and removal tolerate a placemark
 * that is no longer valid.
 */
package com.valvinex.maps.yandex

import android.graphics.PointF
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import app.map.IconData
import app.map.MapMarker

internal class YandexMarker(
    private val marker: PlacemarkMapObject,
) : MapMarker {

    /**
     * Also holds the back-reference that lets the map's tap listener find this wrapper from a
     * tapped placemark.
     */
    class MarkerData(
        val marker: YandexMarker,
        var data: Any? = null,
    )

    override fun getTag(): Any? = marker.getMarkerData()?.data

    override fun setTag(tag: Any?) {
        // On an invalid placemark the write is silently dropped and getTag returns null.
        marker.getMarkerData()?.data = tag
    }

    override fun remove() {
        // Both checks skip removal when the placemark or its collection has already been removed.
        if (marker.isValid && marker.parent.isValid) {
            marker.parent.remove(marker)
        }
    }

    override fun updateFrom(iconData: IconData?) {
        // A null iconData leaves the current icon and anchor unchanged.
        iconData?.let { iconData ->
            marker.setIcon(
                ImageProvider.fromBitmap(iconData.bitmap.get()),
                IconStyle().setAnchor(PointF(iconData.anchorU, iconData.anchorV)),
            )
        }
    }
}
