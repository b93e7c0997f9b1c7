/*
 * Drives ClinicsMapController.selectMarker directly against a real MapKit MapView, without opening
 * any screen. Two clinic markers and one cluster marker are added through YandexMapController,
 * each tagged with the data the assertions rely on. After each selection the test compares, by
 * identity, the bitmaps of the MapKit placemarks behind those markers. The controller's selected
 * clinic is read back through observeClinics, so the checks cover both the icons and the published
 * selection. The clinic handler is registered under "select", the same name the controller is
 * given.
 */
package com.valvinex.clinics.screens

import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import app.clinics.slots.ClinicsManager
import app.map.BitmapDescriptor
import app.map.IconData
import app.map.LatLng2
import app.map.MapMarkerOption
import app.maps.ClinicMapRepository
import backend.StandInBackend
import clinic.schedule.MarkerData
import clinics.ClinicLight
import clinics.ClinicsCluster
import com.valvinex.clinics.domain.ClinicFilterSource
import com.valvinex.clinics.domain.ClinicSelectionHolder
import com.valvinex.clinics.domain.RequestCurrentLocationUseCaseImpl
import com.valvinex.clinics.domain.TestClinicHandler
import com.valvinex.clinics.screens.clinic.list.ClinicsMapController
import com.valvinex.maps.yandex.YandexMapController
import com.valvinex.testing.AppTestRunner
import com.yandex.mapkit.mapview.MapView
import app.maps.network.PointNetwork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The clinics map's selection (ClinicsMapController.selectMarker, which ClinicsMapFragment calls on
 * a placemark tap): the selected clinic's placemark takes its selected icon, the one selected
 * before gets its own icon back, and a cluster or an empty tap clears the selection.
 */
@RunWith(AppTestRunner::class)
class ClinicsMapSelectionTest {
    /**
     * A getter rather than a stored value, so each use asks GlobalContext for the Koin instance
     * current at that moment.
     */
    private val koin get() = GlobalContext.get()
    /**
     * Both the handler registration and RequestCurrentLocationUseCaseImpl receive this scope, and
     * tearDown cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun tearDown() = scope.cancel()

    /**
     * Each call creates a new 4x4 bitmap, so every icon is a distinct object and assertSame below
     * can tell a plain icon from a selected one.
     */
    private fun icon() = IconData(BitmapDescriptor(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))

    /**
     * All fields but the uuid are fixed, so the two clinics differ only by the uuid that
     * observeClinics is checked against.
     */
    private fun clinic(uuid: String) = ClinicLight(uuid, "clinics/$uuid/", uuid, null, null, PointNetwork(37.6, 55.7), null, false, emptyList(), false, null, null, null)

    @Test
    fun selectingAnotherClinicRestoresThePreviousIconAndAClusterClearsTheSelection() {
        val manager = koin.get<ClinicsManager>()
        manager.handlerManager.register("select", TestClinicHandler(StandInBackend()), scope)
        // Both factories return null, so the controller gets no map fragment or bounds builder of
        // its own; markers are handed to it directly.
        val noMap = object : ClinicMapRepository {
            override fun createFragment() = null
            override fun createBoundsBuilder() = null
        }
        // Arguments in order: the repository without a map, a filter source emitting an empty
        // list, a fresh selection holder, the manager, a Koin dependency, the location use case,
        // and "select", the name the handler was registered under.
        val controller = ClinicsMapController(
            noMap, ClinicFilterSource { MutableStateFlow(emptyList<Any>()) }, ClinicSelectionHolder(), manager, koin.get(),
            RequestCurrentLocationUseCaseImpl(scope, koin.get()), "select",
        )
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val mapView = MapView(context)
        val map = YandexMapController(context, mapView)
        // Both MarkerData share one location, and each gets two new icons, read back below as icon
        // and selectedIcon.
        val (aData, bData) = listOf(clinic("a"), clinic("b")).map { MarkerData(it, LatLng2(55.7, 37.6), icon(), icon()) }
        // The marker starts with the plain icon; its tag is the MarkerData whose icons the
        // assertions compare against.
        val a = map.addMarker(MapMarkerOption(aData.icon, aData.location)).apply { setTag(aData) }
        val b = map.addMarker(MapMarkerOption(bData.icon, bData.location)).apply { setTag(bData) }
        // Assumes the placemarks come back in the order the markers were added: a's first, b's
        // second.
        val (aPlacemark, bPlacemark) = mapView.mapWindow.map.mapObjects.placemarks

        controller.selectMarker(a)
        // assertSame checks identity, so the placemark must carry the very bitmap inside
        // aData.selectedIcon, not a copy.
        assertSame(aData.selectedIcon!!.bitmap.get(), aPlacemark.icon!!.bitmap)
        controller.selectMarker(b)
        // Selecting b gives a its plain icon back.
        assertSame(aData.icon!!.bitmap.get(), aPlacemark.icon!!.bitmap)
        assertSame(bData.selectedIcon!!.bitmap.get(), bPlacemark.icon!!.bitmap)
        // The selection is published as well: the first value observeClinics emits is b's clinic.
        assertEquals("b", runBlocking { controller.observeClinics().first() }!!.uuid)

        // A text marker showing 3, tagged with a ClinicsCluster instead of MarkerData.
        val cluster = map.addTextMarker(LatLng2(55.7, 37.6), 3).apply { setTag(ClinicsCluster(3, PointNetwork(37.6, 55.7))) }
        controller.selectMarker(cluster)
        // Selecting the cluster returns b to its plain icon, and observeClinics then emits null,
        // so no clinic stays selected.
        assertSame(bData.icon!!.bitmap.get(), bPlacemark.icon!!.bitmap)
        assertNull(runBlocking { controller.observeClinics().first() })
    }
}
