package com.valvinex.clinics.screens

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.StandInClinic
import backend.clinics
import backend.doctors
import backend.giveProgram
import backend.visits
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.norveTro.screens.SpecialtyFragment
import com.valvinex.norveTro.screens.slots.root.SlotsFragment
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
import com.valvinex.utils.extensions.applySkeleton
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The clinics map: the clinics screen of a flow whose view type is the map shows the stand-in backend's
 * clinics of the camera's area as placemarks, and a tapped clinic opens its preview; so does
 * the map of the wizard's slots screen.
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
        // The camera's first area (the default one) shows the clinics as a cluster; no sheet opens before a tap.
        assertTrue(AppHarness.runUntil { map.mapObjects.placemarks.isNotEmpty() })
        AppHarness.runFor(1_000)
        assertTrue(host.childFragmentManager.fragments.none { it is ClinicPreviewDialog })
        tapArbat(map, host)
    }

    /** Close up on one clinic the map shows that clinic; tapping it opens its preview. */
    private fun tapArbat(map: com.yandex.mapkit.map.Map, host: NavHostFragment): ClinicPreviewDialog {
        map.move(CameraPosition(Point(55.7520, 37.5930), 16f, 0f, 0f), null, null)
        fun preview() = host.childFragmentManager.fragments.filterIsInstance<ClinicPreviewDialog>()
            .firstOrNull { it.view?.findViewById<TextView>(R.id.clinicTitleTextView)?.text?.toString() == "Dental clinic Arbat" }
        var checks = 0
        assertTrue(AppHarness.runUntil {
            if (++checks % 25 == 0) map.mapObjects.placemarks.singleOrNull()?.tap()
            preview() != null
        })
        return preview()!!
    }

    /**
     * The clinics page of the wizard's slots screen: a clinic tapped on its clinics page (a nested host)
     * opens over the screen, and the page's map opens no sheet until a clinic is tapped, whose
     * preview's "More details" opens that clinic, from which the wizard goes on.
     */
    @Test
    fun theSlotsScreensClinicsPageOpensATappedClinicAndItsMapsPreview() {
        backend.giveProgram()
        backend.visits.removeAll { it.status == "waiting_for_payment" }
        val therapy = listOf(backend.doctors.first().serviceUuid) // the specialty the wizard picks below
        backend.clinics.clear()
        backend.clinics += listOf(
            StandInClinic("Clinic Nevsky", 59.9343, 30.3351, "Saint Petersburg, Nevsky 20", services = therapy),
            StandInClinic("Dental clinic Arbat", 55.7520, 37.5930, "Moscow, Arbat 5", services = therapy, misServiceUuids = emptyList()), // takes appointments
        )
        AppHarness.signInAndLoadUser(backend, withConfig = true)
        koin.get<FeatureFlagsPreferences>().putBoolean("useYandexMaps", true)
        val (activity, host) = AppHarness.startMainActivity()
        assertTrue(koin.get<DeeplinkHandler>().handleNow("valvinex://wizard_clinic", DeeplinkSource.Other, false, null))
        val shown = { host.childFragmentManager.fragments.filter { it.view != null } }
        assertTrue(AppHarness.runUntil { shown().any { it is SpecialtyFragment } })
        val specialties = shown().filterIsInstance<SpecialtyFragment>().single().binding.recyclerView
        var therapist: View? = null
        assertTrue(AppHarness.runUntil {
            therapist = specialties.children.firstOrNull { row -> texts(row).any { it.startsWith("Therapist") } }
            therapist != null
        })
        therapist!!.performClick()
        assertTrue(AppHarness.runUntil { shown().any { it is SlotsFragment } })
        val slots = shown().filterIsInstance<SlotsFragment>().single()
        slots.binding.viewPager.currentItem = 1
        val page = { slots.childFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()?.childFragmentManager?.primaryNavigationFragment as? BaseClinicsFragment }
        var row: View? = null
        assertTrue(AppHarness.runUntil {
            activity.window.decorView.viewTreeObserver.dispatchOnPreDraw() // the list's skeleton waits for a frame
            row = page()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.children?.firstOrNull { "Clinic Nevsky" in texts(it) }
            row != null
        })
        // a list laid out in a grid keeps its columns while the skeleton stands in for its rows
        val grid = RecyclerView(activity).apply { layoutManager = GridLayoutManager(activity, 2) }
        grid.applySkeleton(R.layout.item_clinic)
        assertEquals(2, (grid.layoutManager as? GridLayoutManager)?.spanCount)
        row!!.performClick()
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.clinicDetailsFragment })
        assertTrue(AppHarness.runUntil { AppHarness.screenTexts(activity).contains("Saint Petersburg, Nevsky 20") })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.slotsFragment && page()?.view != null })

        page()!!.requireView().findViewById<View>(R.id.viewTypeSwitch)!!.performClick()
        var mapView: MapView? = null
        assertTrue(AppHarness.runUntil {
            mapView = page()?.childFragmentManager?.findFragmentByTag("map_fragment_tag")?.childFragmentManager
                ?.findFragmentById(R.id.mapContainer)?.view?.findViewById(R.id.mapView)
            mapView != null && mapView!!.mapWindow.map.mapObjects.placemarks.isNotEmpty()
        })
        AppHarness.runFor(1_000)
        assertTrue(host.childFragmentManager.fragments.none { it is ClinicPreviewDialog })
        tapArbat(mapView!!.mapWindow.map, host).requireView().findViewById<View>(R.id.moreDetails)!!.performClick()
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.clinicDetailsFragment })
        assertTrue(AppHarness.runUntil { AppHarness.screenTexts(activity).contains("Moscow, Arbat 5") })
        // The clinic chosen there moves the wizard on to the date and time.
        val choose = { activity.findViewById<View>(R.id.selectClinic)?.takeIf { it.isShown } }
        assertTrue(AppHarness.runUntil { choose() != null })
        choose()!!.performClick()
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.dateTimeIntervalsFragment })
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> v.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }
}
