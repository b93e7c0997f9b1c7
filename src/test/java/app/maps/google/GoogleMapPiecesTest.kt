/*
 * Checks the Google Maps pieces of the clinics map on Android: corner bounds, a Parcel round trip
 * and cluster icon rendering.
 */
package app.maps.google

import android.app.Application
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import app.map.LatLng2
import app.map.createMap
import com.valvinex.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The clinics map through Google Maps: the bounds the clinics fit into, and the cluster markers. */
@RunWith(AppTestRunner::class)
class GoogleMapPiecesTest {
    @Test
    fun boundsTakeInEveryClinicAndSurviveAParcel() {
        val bounds = GoogleLatLngBounds.GoogleLatLngBoundsBuilder()
            .include(LatLng2(55.76, 37.60))
            .include(LatLng2(59.93, 30.33))
            .include(LatLng2(55.75, 37.59))
            .build() as GoogleLatLngBounds
        // The southwest corner takes the smallest latitude (55.75, third point) and the smallest
        // longitude (30.33, second point), and northeast takes the largest, so a corner need not
        // be any single clinic.
        assertEquals(LatLng2(55.75, 30.33), bounds.getSouthwest())
        assertEquals(LatLng2(59.93, 37.60), bounds.getNortheast())

        val parcel = Parcel.obtain()
        bounds.writeToParcel(parcel, 0)
        // Rewinds before reading, because writing leaves the position at the end of the data.
        parcel.setDataPosition(0)
        assertEquals(bounds.toString(), GoogleLatLngBounds.CREATOR.createFromParcel(parcel).toString())
    }

    @Test
    fun clusterMarkerIsDrawn() {
        // Rendering the count text must give an icon with a positive width and height.
        val icon = createMap(ApplicationProvider.getApplicationContext<Application>()).renderText("12")
        assertTrue(icon.width > 0 && icon.height > 0)
    }
}
