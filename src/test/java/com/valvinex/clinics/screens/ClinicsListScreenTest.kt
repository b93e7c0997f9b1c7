package com.valvinex.clinics.screens

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.clinics.slots.ClinicsManager
import backend.StandInBackend
import clinics.navigation.ClinicsDirections
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.clinics.domain.TestClinicHandler
import com.valvinex.clinics.screens.clinic.list.ClinicsFragment
import com.valvinex.clinics.screens.clinic.list.ClinicsMapFragment
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/**
 * J42's list: the clinics screen, opened as the wizard's clinic step opens it
 * (ClinicsDirections.factory with the flow's handler), lists the stand-in backend's clinics, and
 * its switch turns it to the map and the map's list button back.
 */
@RunWith(AppTestRunner::class)
class ClinicsListScreenTest {
    private val backend = StandInBackend()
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
    fun theClinicsScreenListsTheBackendsClinics() {
        GlobalContext.get().get<FeatureFlagsPreferences>().putBoolean("useYandexMaps", true)
        GlobalContext.get().get<ClinicsManager>().handlerManager.register("list", TestClinicHandler(backend), scope)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        AppHarness.runUntil(20_000) { host.navController.currentDestination?.id != R.id.startFragment }
        AppHarness.runFor(3_000) // the start's own navigation replaces what the host shows
        host.navController.navigate(ClinicsDirections.factory("list", "make_visit_clinics"))

        assertTrue(AppHarness.runUntil {
            AppHarness.screenTexts(activity).containsAll(listOf("Clinic on Tverskaya", "Dental clinic Arbat", "Clinic Nevsky"))
        })

        val clinics = host.childFragmentManager.primaryNavigationFragment as ClinicsFragment
        fun shown(tag: String): Fragment? = clinics.childFragmentManager.findFragmentByTag(tag)?.takeIf { it.isAdded && !it.isDetached && it.view != null }
        shown("list_fragment_tag")!!.requireView().findViewById<View>(R.id.viewTypeSwitch)!!.performClick()
        assertTrue(AppHarness.runUntil { shown("map_fragment_tag") is ClinicsMapFragment && shown("list_fragment_tag") == null })
        shown("map_fragment_tag")!!.requireView().findViewById<View>(R.id.showList)!!.performClick()
        assertTrue(AppHarness.runUntil { shown("list_fragment_tag") != null && shown("map_fragment_tag") == null })
    }
}
