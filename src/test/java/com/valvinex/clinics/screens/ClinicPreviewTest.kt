/*
 * Opens the preview dialog through ClinicsNavigation with a registered handler. It then selects a
 * clinic the way a map tap does: a Yandex marker tagged with MarkerData is passed to the
 * ClinicsMapController taken from the dialog's own scope. The clinic is fetched first from
 * ClinicsRepository, for the same box the map test uses, so the title and service-type text on the
 * sheet can be compared with it. After the dialog is dismissed, the controller's clinics must read
 * null.
 */
package com.valvinex.clinics.screens

import android.widget.TextView
import app.clinics.slots.ClinicsManager
import app.map.LatLng2
import app.map.MapMarkerOption
import backend.StandInBackend
import clinic.schedule.MarkerData
import clinics.ClinicLight
import com.valvinex.R
import com.valvinex.clinics.dialogs.ClinicPreviewDialog
import com.valvinex.clinics.domain.ClinicsRepository
import com.valvinex.clinics.domain.TestClinicHandler
import com.valvinex.clinics.network.GeoBounds
import com.valvinex.clinics.screens.clinic.list.ClinicListState
import com.valvinex.clinics.screens.clinic.list.ClinicsMapController
import com.valvinex.maps.yandex.YandexMapController
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.yandex.mapkit.mapview.MapView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.ClinicsNavigation
import com.valvinex.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * The preview sheet the clinics map opens (ClinicsNavigation.openHandler, as ClinicsMapViewModel
 * does) shows the clinic selected on the map, and a dismissal clears the selection.
 */
@RunWith(AppTestRunner::class)
class ClinicPreviewTest {
    private val backend = StandInBackend()
    private val koin get() = GlobalContext.get()
    /**
     * tearDown cancels this scope before stopping the backend.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signIn(backend)
    }

    @After
    fun tearDown() {
        scope.cancel()
        backend.stop()
    }

    @Test
    fun previewShowsTheClinicSelectedOnTheMap() {
        // Registered before the repository call and the navigation, so the "preview" key resolves
        // to this handler.
        koin.get<ClinicsManager>().handlerManager.register("preview", TestClinicHandler(backend), scope)
        val clinic: ClinicLight = runBlocking {
            // Zoom 16 returns individual clinics rather than clusters, so there is a first clinic
            // to take. Any result other than Success fails the cast below.
            val box = koin.get<ClinicsRepository>().getClinicsInBox(backend.user.patientUuid, GeoBounds(55.0, 37.0, 56.5, 38.0), null, null, 16, null, null, true)
            (box as ApiResult.Success).data.clinics.first()
        }
        val (activity, host) = AppHarness.startMainActivity()

        koin.get<ClinicsNavigation>().openHandler("preview", "make_visit_clinics", R.id.navigation, null)
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.clinicPreviewDialog })
        // Lets the dialog settle before it is looked up; single() fails if there is no preview or
        // more than one.
        AppHarness.runFor(500)
        val dialog = host.childFragmentManager.fragments.filterIsInstance<ClinicPreviewDialog>().single()
        // The map selects a clinic as ClinicsMapFragment does on a placemark tap.
        val controller = dialog.scope.get<ClinicListState> { parametersOf("preview") } as ClinicsMapController
        // A real MapView supplies a marker at the clinic's point.
        val marker = YandexMapController(activity, MapView(activity)).addMarker(MapMarkerOption(null, LatLng2(clinic.point!!.lat, clinic.point!!.lng)))
        // The marker is tagged with the clinic's MarkerData, which has no icon.
        marker.setTag(MarkerData(clinic, LatLng2(clinic.point!!.lat, clinic.point!!.lng), null))
        // The controller here was looked up in the dialog's own Koin scope with the "preview"
        // parameter.
        controller.selectMarker(marker)

        val title = dialog.requireView().findViewById<TextView>(R.id.clinicTitleTextView)!!
        assertTrue(AppHarness.runUntil { title.text.toString() == clinic.title })
        val type = dialog.requireView().findViewById<TextView>(R.id.polyStomatTextView)!!
        // The expected text is the service-type titles joined with ", "; for example, types "A"
        // and "B" give "A, B".
        assertEquals(clinic.serviceTypes.joinToString(", ") { it.title }, type.text.toString())

        dialog.dismiss()
        AppHarness.runFor(500)
        // After the dismissal the controller's clinics flow must read null.
        assertEquals(null, runBlocking { controller.observeClinics().first() })
    }
}
