/*
 * UI tests of the clinics screen opened from the main activity. openClinics registers the given
 * handler under "list", starts the activity, waits, and then navigates with
 * ClinicsDirections.factory, so the screen each test sees uses that handler. The first test turns
 * on the Yandex maps flag and checks search, the switch to the map fragment and the way back. The
 * second test answers the permission request with empty arrays. The third test reads the badge
 * info of each list item. ClinicsFragment keeps the list and the map as child fragments found by
 * tag, and the checks expect only one of them to be shown at a time.
 */
package com.valvinex.clinics.screens

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.clinics.slots.ClinicsManager
import backend.StandInBackend
import backend.StandInClinic
import backend.clinics
import clinic.items.ClinicItem
import clinics.navigation.ClinicsDirections
import com.mikepenz.fastadapter.FastAdapter
import androidx.recyclerview.widget.RecyclerView
import programservice.ProgramService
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * The clinics list: the clinics screen, opened as the wizard's clinic step opens it
 * (ClinicsDirections.factory with the flow's handler), lists the stand-in backend's clinics, and
 * its search field narrows it by title, its switch turns it to the map and the map's list button back.
 */
@RunWith(AppTestRunner::class)
class ClinicsListScreenTest {
    private val backend = StandInBackend()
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

    /**
     * The handler must be registered before navigation, because the screen looks it up by the
     * "list" key.
     */
    private fun openClinics(handler: TestClinicHandler): Pair<android.app.Activity, NavHostFragment> {
        GlobalContext.get().get<ClinicsManager>().handlerManager.register("list", handler, scope)
        val (activity, host) = AppHarness.startMainActivity()
        AppHarness.runFor(3_000) // the start's own navigation replaces what the host shows
        host.navController.navigate(ClinicsDirections.factory("list", "make_visit_clinics"))
        return activity to host
    }

    @Test
    fun theClinicsScreenListsTheBackendsClinics() {
        // Set before the activity starts, ahead of anything that reads the flag.
        GlobalContext.get().get<FeatureFlagsPreferences>().putBoolean("useYandexMaps", true)
        val (activity, host) = openClinics(TestClinicHandler(backend))

        assertTrue(AppHarness.runUntil {
            AppHarness.screenTexts(activity).containsAll(listOf("Clinic on Tverskaya", "Dental clinic Arbat", "Clinic Nevsky"))
        })

        // After the navigation, the clinics screen is the host's primary navigation fragment.
        val clinics = host.childFragmentManager.primaryNavigationFragment as ClinicsFragment
        // A tagged child counts as shown only if it is added, not detached and has a view;
        // otherwise this returns null.
        fun shown(tag: String): Fragment? = clinics.childFragmentManager.findFragmentByTag(tag)?.takeIf { it.isAdded && !it.isDetached && it.view != null }
        // A title typed in the search field narrows the list.
        val search = shown("list_fragment_tag")!!.requireView().findViewById<Toolbar>(R.id.second_toolbar)!!.menu.findItem(R.id.search)
        // The SearchView is reached only after the action view is expanded; setQuery with false
        // enters the text without submitting it.
        search.expandActionView()
        (search.actionView as SearchView).setQuery("Nevsky", false)
        // Both conditions must hold: Nevsky stays in the list and Tverskaya drops out.
        assertTrue(AppHarness.runUntil { AppHarness.screenTexts(activity).let { "Clinic Nevsky" in it && "Clinic on Tverskaya" !in it } })
        shown("list_fragment_tag")!!.requireView().findViewById<View>(R.id.viewTypeSwitch)!!.performClick()
        // Waits until the map child is shown and the list child no longer is; showList below
        // reverses this.
        assertTrue(AppHarness.runUntil { shown("map_fragment_tag") is ClinicsMapFragment && shown("list_fragment_tag") == null })
        shown("map_fragment_tag")!!.requireView().findViewById<View>(R.id.showList)!!.performClick()
        assertTrue(AppHarness.runUntil { shown("list_fragment_tag") != null && shown("map_fragment_tag") == null })
    }

    /** A location request that the system cancels (an empty result) neither grants nor denies: the list stays. */
    @Test
    fun aCancelledLocationRequestLeavesTheListShown() {
        val (activity, _) = openClinics(TestClinicHandler(backend))
        // Waits, with a longer limit, until the screen has asked for the location permission by
        // itself.
        assertTrue(AppHarness.runUntil(30_000) { shadowOf(activity).lastRequestedPermission != null })
        // Sends empty permission and result arrays under the request's own code, as the system
        // does for a cancelled request.
        activity.onRequestPermissionsResult(shadowOf(activity).lastRequestedPermission.requestCode, emptyArray(), IntArray(0))
        assertTrue(AppHarness.runUntil(30_000) { AppHarness.screenTexts(activity).contains("Clinic on Tverskaya") })
    }

    /** The online-booking badge: on a clinic with slots for the flow's specialty, unless its rating cluster is excluded. */
    @Test
    fun theBadgeMarksClinicsWithSlotsOutsideExcludedClusters() {
        // The "premium" cluster is excluded before the screen loads any clinic.
        GlobalContext.get().get<FeatureFlagsPreferences>().putString("excludedClinicRatingClustersFromSlotsFilter", "premium")
        backend.clinics.clear()
        backend.clinics += listOf(
            StandInClinic("Clinic A", 55.75, 37.60, services = listOf("s-1"), misServiceUuids = listOf("s-1")),
            StandInClinic("Clinic B", 55.76, 37.61, services = listOf("s-1"), misServiceUuids = listOf("s-1"), ratingCluster = "premium"),
            StandInClinic("Clinic C", 55.77, 37.62, services = listOf("s-1")),
        )
        // misBadge turns the badge on; the specialty uuid "s-1" is matched against each clinic's
        // integrated services.
        val (activity, _) = openClinics(TestClinicHandler(backend, ProgramService("s-1", "Therapist", 1, null, emptyList()), misBadge = true))
        var badged: Map<String, Boolean> = emptyMap()
        assertTrue(AppHarness.runUntil {
            val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
            val adapter = list?.adapter as? FastAdapter<*>
            // Rows that are not clinics are skipped; each clinic title maps to whether its item
            // has badge info.
            badged = (0 until (adapter?.itemCount ?: 0)).mapNotNull { adapter!!.getItem(it) as? ClinicItem }
                .associate { it.data.clinic.title to (it.data.badgeInfo != null) }
            // Waits until all three clinics are in the adapter, not only the first rows.
            badged.size == 3
        })
        // Clinic A is integrated for s-1 and not premium, so it has the badge. Clinic B is
        // integrated but in the excluded "premium" cluster, so it does not. Clinic C has no
        // integrated services, so it does not either.
        assertEquals(mapOf("Clinic A" to true, "Clinic B" to false, "Clinic C" to false), badged)
    }
}
