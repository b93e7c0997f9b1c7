/*
 * Wraps a Google Maps Marker behind the app's MapMarker interface, passing icon changes, removal
 * and tags straight through to it.
 */
package app.maps.google

import app.map.IconData
import app.map.MapMarker
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker

class GoogleMarker(private val marker: Marker) : MapMarker {
    /**
     * A null iconData leaves the marker's current icon and anchor unchanged.
     */
    override fun updateFrom(iconData: IconData?) {
        if (iconData == null) return

        marker.setIcon(BitmapDescriptorFactory.fromBitmap(iconData.bitmap.get()))
        marker.setAnchor(iconData.anchorU, iconData.anchorV)
    }

    override fun remove() {
        marker.remove()
    }

    /**
     * The tag is stored on the Google marker, so every wrapper of that marker sees the same value.
     */
    override fun setTag(tag: Any?) {
        marker.tag = tag
    }

    override fun getTag(): Any? {
        return marker.tag
    }
}
