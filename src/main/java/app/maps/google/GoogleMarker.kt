package app.maps.google

import app.map.IconData
import app.map.MapMarker
import com.google.android.gms.maps.model.b_2
import com.google.android.gms.maps.model.d_2

class GoogleMarker(private val marker: d_2) : MapMarker {
    override fun updateFrom(iconData: IconData?) {
        // A null iconData leaves the marker as it is rather than clearing its icon.
        if (iconData == null) return

        // Bitmap and anchor are updated together so the anchor matches the new image.
        marker.d(b_2.a(iconData.bitmap.get()))
        marker.c(iconData.anchorU, iconData.anchorV)
    }

    override fun remove() {
        marker.b()
    }

    override fun setTag(tag: Any?) {
        marker.e(tag)
    }

    override fun getTag(): Any? {
        return marker.a()
    }
}
