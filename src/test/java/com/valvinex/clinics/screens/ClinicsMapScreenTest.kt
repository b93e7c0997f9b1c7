package com.valvinex.clinics.screens

import android.widget.TextView
import androidx.fragment.app.Fragment
import app.clinics.slots.ClinicsManager
import backend.StandInBackend
import com.valvinex.R
import com.valvinex.clinics.dialogs.ClinicPreviewDialog
import com.valvinex.clinics.domain.TestClinicHandler
import com.valvinex.clinics.managers.clinics.ViewType
import com.valvinex.clinics.screens.clinic.list.BaseClinicsFragment
import com.valvinex.clinics.screens.clinic.list.ClinicsMapFragment
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * J42's map: the clinics screen of a flow whose view type is the map shows the stand-in backend's
 * clinics of the camera's area as placemarks, and a tapped clinic opens its preview (J43).
 */
@RunWith(AppTestRunner::class)
class ClinicsMapScreenTest {
    private val backend = StandInBackend()
    private val koin get() = GlobalContext.get()
    private val scope = CoroutineScope(Dispatchers.Main)

    /** The clinics screen as ClinicsFragment opens it for the wizard; its list is not in the build. */
    class MapClinicsFragment : BaseClinicsFragment() {
        override val tagPrefix = ""
        override val qualifierName = "map"
        override val sourceName = "make_visit_clinics"
        override val shouldShowPlaceholder = false
        override val scopedNavGraphId = R.id.navigation
        override fun createListFragment() = Fragment()
    }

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
    fun aTappedClinicOnTheMapOpensItsPreview() {
        koin.get<FeatureFlagsPreferences>().putBoolean("useYandexMaps", true)
        koin.get<ClinicsManager>().handlerManager.register("map", TestClinicHandler(backend, viewType = MutableStateFlow(ViewType.MAP)), scope)
        val (activity, host) = AppHarness.startMainActivity()
        AppHarness.runFor(3_000) // the start's own navigation replaces what the host shows
        val clinics = MapClinicsFragment()
        host.childFragmentManager.beginTransaction().add(R.id.fragmentNavHost, clinics).commitNow()

        var mapView: MapView? = null
        assertTrue(AppHarness.runUntil {
            val mapScreen = clinics.childFragmentManager.findFragmentByTag("map_fragment_tag") as ClinicsMapFragment?
            mapView = mapScreen?.childFragmentManager?.findFragmentById(R.id.mapContainer)?.view?.findViewById(R.id.mapView)
            mapView != null
        })
        val map = mapView!!.mapWindow.map
        // The camera's first area (the default one) shows the clinics as a cluster.
        assertTrue(AppHarness.runUntil { map.mapObjects.placemarks.isNotEmpty() })
        // Close up on one clinic the map shows that clinic; tapping it opens its preview.
        map.move(CameraPosition(Point(55.7520, 37.5930), 16f, 0f, 0f), null, null)
        fun previewTitles() = host.childFragmentManager.fragments.filterIsInstance<ClinicPreviewDialog>()
            .mapNotNull { it.view?.findViewById<TextView>(R.id.clinicTitleTextView)?.text?.toString() }
        var checks = 0
        assertTrue(AppHarness.runUntil {
            if (++checks % 25 == 0) map.mapObjects.placemarks.singleOrNull()?.tap()
            "Dental clinic Arbat" in previewTitles()
        })
    }
}
