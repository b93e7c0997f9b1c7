/*
 * Exercises YandexMapController against a real MapView, checking that its marker calls become
 * MapKit placemarks and that a bounds camera update yields a visible region enclosing those
 * bounds. Each test builds its own controller and view through controller(), so no map state
 * carries over between tests. The marker test adds an icon marker and a text marker, then reads
 * the placemarks straight from the view's map objects to check the icon, tap routing, tags and
 * removal. The camera test builds bounds from two points and compares the resulting visible bounds
 * and zoom.
 */
package com.valvinex.maps.yandex

import android.app.Application
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import app.map.BitmapDescriptor
import app.map.CameraUpdateFactory
import app.map.IconData
import app.map.LatLng2
import app.map.MapMarker
import app.map.MapMarkerOption
import com.valvinex.testing.AppTestRunner
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The clinics map on the MapKit side (its renderer is a stand-in): markers keep the data the clinics map
 * tags them with, a tap on one reaches the click listener, and fitting the camera to the clinics'
 * bounds leaves them in view.
 */
@RunWith(AppTestRunner::class)
class YandexMapTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun controller(): Pair<YandexMapController, MapView> {
        // Laid out at a fixed size so the map has a nonzero viewport for the bounds fit to work
        // in.
        val view = MapView(app).apply { layout(0, 0, 1080, 1920) }
        return YandexMapController(app, view) to view
    }

    @Test
    fun tappedMarkerReachesTheListenerWithItsTag() {
        val (map, view) = controller()
        // A tiny bitmap is enough, because the test only checks that the same bitmap object
        // reaches the placemark.
        val icon = IconData(BitmapDescriptor(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
        val marker = map.addMarker(MapMarkerOption(icon, LatLng2(55.75, 37.59)))!!
        marker.setTag("Dental clinic Arbat")
        map.addTextMarker(LatLng2(59.93, 30.33), 12)
        var tapped: MapMarker? = null
        map.setOnMarkerClickListener { tapped = it; true }

        val placemarks = view.mapWindow.map.mapObjects.placemarks
        assertEquals(2, placemarks.size)
        // Placemarks keep insertion order: index 0 is the icon marker and index 1 the text marker.
        assertSame(icon.bitmap.get(), placemarks[0].icon!!.bitmap)
        // The listener returns true, so tap() reports the tap as handled, and the marker it
        // receives carries the tag set above.
        assertTrue(placemarks[0].tap())
        assertEquals("Dental clinic Arbat", tapped!!.getTag())
        // The text marker was never tagged, so its MarkerData holds null.
        assertNull(placemarks[1].userData.let { (it as YandexMarker.MarkerData).data })

        marker.remove()
        // Removing through the wrapper invalidates the underlying placemark; clear() then empties
        // the whole collection.
        assertFalse(placemarks[0].isValid)
        map.clear()
        assertTrue(view.mapWindow.map.mapObjects.placemarks.isEmpty())
    }

    @Test
    fun cameraFitsTheClinicsBounds() {
        val (map, _) = controller()
        val bounds = YandexLatLngBounds.Builder()
            .include(LatLng2(55.76, 37.60))
            .include(LatLng2(55.75, 37.59))
            .build()
        // The southwest corner takes the smallest latitude and longitude; here both come from the
        // second point.
        assertEquals(LatLng2(55.75, 37.59), bounds.getSouthwest())

        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 36, 66, 64, 66))
        val visible = map.visibleBounds
        // Strict inequalities: fitting leaves a margin, so the visible region must reach past both
        // points on each axis.
        assertTrue(visible.getSouthwest().latitude < 55.75 && visible.getNortheast().latitude > 55.76)
        assertTrue(visible.getSouthwest().longitude < 37.59 && visible.getNortheast().longitude > 37.60)
        // Two points this close together need a close view, so the fit must zoom in beyond level
        // 12.
        assertTrue(map.zoom > 12)
    }
}
