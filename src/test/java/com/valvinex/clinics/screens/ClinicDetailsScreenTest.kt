/*
 * UI tests of the clinic details screen inside a running main activity. Each test registers a
 * FlowHandler under a key, and ClinicsManager gives that handler to the screens opened with the
 * same key. The first two tests navigate to the clinics screen, tap a row found in the FastAdapter
 * by its title, and then check what the details show and where buttons and back lead. The third
 * test builds ClinicDetailsHolderImpl directly for three clinics and compares the tab ids each one
 * offers. Dialog sheets have their own windows, so their text is read by walking each window's
 * decor view.
 */
package com.valvinex.clinics.screens

import androidx.recyclerview.widget.RecyclerView
import app.clinics.slots.Clinic
import app.clinics.slots.ClinicSlotParams
import app.clinics.slots.ClinicsManager
import backend.StandInBackend
import clinic.items.ClinicItem
import clinics.navigation.ClinicsDirections
import clinicsmanager.ClinicsHandler
import com.mikepenz.fastadapter.FastAdapter
import com.valvinex.R
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.clinics.dialogs.ClinicScheduleDialog
import com.valvinex.components.dialogs.RecyclerDialog
import com.valvinex.clinics.domain.TestClinicHandler
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import backend.StandInClinic
import backend.clinics
import com.valvinex.clinics.managers.clinics.ViewType
import com.valvinex.clinics.screens.clinic.details.ClinicDetailsFragmentArgs
import com.valvinex.clinics.screens.clinic.details.ClinicDetailsHolderImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * A clinic tapped in the clinics list opens its details, which show the backend's data of that
 * clinic (title, address, its specialties count), and its schedule button opens the clinic's week.
 */
@RunWith(AppTestRunner::class)
class ClinicDetailsScreenTest {
    private val backend = StandInBackend()
    /**
     * Handlers are registered with this scope; tearDown cancels it before stopping the backend.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /** The flow's handler: the list's Clinic and the details' ClinicsHandler, as one object under one key. */
    private inner class FlowHandler(specialty: programservice.ProgramService? = null) : Clinic by TestClinicHandler(backend, specialty), ClinicsHandler {
        // The person is the backend's signed-in patient, the same one the delegated Clinic returns
        // from id().
        override fun personId() = backend.user.patientUuid
        override fun relationType() = FamilyPerson.RelationType.SELF_PATIENT
        override fun selectedSpecialty() = null
        override fun detailsConfig() = null
        override fun screenNamePrefix() = "test"
        override fun screenName() = "test"
        override fun analyticsParams(): KmmBaseParams? = null
        override fun screenParams(): KmmBaseParams? = null
        override fun additionalInfoEvent() = null
        // Returns a new flow on each call, with nothing ever emitted into it.
        override fun events() = MutableSharedFlow<Any>()
        override fun setFavorite(value: Boolean) {}
        override fun isFavorite() = false
        override fun refreshDetails() = false
        override fun bookSlot(params: ClinicSlotParams) {}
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
    fun aTappedClinicShowsItsDetails() {
        // Registered before the activity starts, so the screen opened with the "list" key finds
        // this handler.
        GlobalContext.get().get<ClinicsManager>().handlerManager.register("list", FlowHandler(), scope)
        val (activity, host) = AppHarness.startMainActivity()
        // Lets the activity finish its start-up navigation first; otherwise that navigation could
        // replace the clinics screen opened next.
        AppHarness.runFor(3_000)
        host.navController.navigate(ClinicsDirections.factory("list", "make_visit_clinics"))
        tapClinic(activity, host, "Clinic Nevsky")
        // The details text must include the title, the address and the specialties count; the
        // clinic has one specialty, which the sheet below shows as Therapist.
        assertTrue(AppHarness.runUntil {
            AppHarness.screenTexts(activity).containsAll(listOf("Clinic Nevsky", "Saint Petersburg, Nevsky 20", "1 specialty"))
        })

        // Gathers the text of every TextView under v, depth first. It is used on the dialog
        // windows, whose views sit outside the activity's content.
        fun texts(v: android.view.View): List<String> = when (v) {
            is android.widget.TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // the doctors button opens the recycler sheet of the clinic's specialties
        activity.findViewById<android.view.View>(R.id.doctorsBtn)!!.performClick()
        // Waits for the navigation to the sheet before searching the host's fragments for it.
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.recyclerDialog })
        assertTrue(AppHarness.runUntil {
            // firstOrNull and the safe calls make the predicate return false, instead of throwing,
            // while the sheet or its window is not yet there.
            val sheet = host.childFragmentManager.fragments.filterIsInstance<RecyclerDialog>().firstOrNull()
            sheet?.dialog?.window?.let { texts(it.decorView).containsAll(listOf("Specialties", "Therapist")) } == true
        })
        // Returns to the details so the schedule button can be clicked; this wait is not asserted.
        host.navController.popBackStack()
        AppHarness.runUntil { host.navController.currentDestination?.id == R.id.clinicDetailsFragment }

        // the about tab's schedule button opens the clinic's week
        activity.findViewById<android.view.View>(R.id.clinicBtnSchedule)!!.performClick()
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.clinicScheduleDialog })
        assertTrue(AppHarness.runUntil {
            val sheet = host.childFragmentManager.fragments.filterIsInstance<ClinicScheduleDialog>().firstOrNull()
            // Both strings must appear somewhere in the week sheet's text.
            sheet?.dialog?.window?.let { texts(it.decorView).containsAll(listOf("08:00 – 21:00", "No hours given")) } == true
        })
    }

    /** Taps [title] in the clinics list and waits for its details. */
    private fun tapClinic(activity: android.app.Activity, host: androidx.navigation.fragment.NavHostFragment, title: String) {
        // Set inside the predicate so the row found there can be clicked after the wait.
        var row: android.view.View? = null
        assertTrue(AppHarness.runUntil {
            val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
            val adapter = list?.adapter as? FastAdapter<*>
            // Takes the first adapter position whose ClinicItem has exactly this title; items that
            // are not clinics are skipped.
            val index = (0 until (adapter?.itemCount ?: 0)).firstOrNull { (adapter!!.getItem(it) as? ClinicItem)?.data?.clinic?.title == title }
            // Stays null while no view holder is bound at that position, so the wait keeps
            // retrying until the row is laid out.
            row = index?.let { list!!.findViewHolderForAdapterPosition(it)?.itemView }
            row != null
        })
        row!!.performClick()
        // Waits until a details fragment exists and its view has been created, so callers can look
        // up views inside it.
        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.any { it is com.valvinex.clinics.screens.clinic.details.ClinicDetailsFragment && it.view != null } })
    }

    /** Back on a clinic's booking tab leaves the clinic for the clinics list. */
    @Test
    fun backOnTheBookingTabReturnsToTheClinicsList() {
        // The specialty uuid "s-1" matches both the clinic's services and its integrated service
        // list below.
        GlobalContext.get().get<ClinicsManager>().handlerManager.register("tabs", FlowHandler(programservice.ProgramService("s-1", "Therapist", 1, null, emptyList())), scope)
        // Replaces the backend's clinics with a single one, so "Clinic A" is the only row.
        backend.clinics.clear()
        backend.clinics += StandInClinic("Clinic A", 55.75, 37.60, services = listOf("s-1"), misServiceUuids = listOf("s-1"))
        val (activity, host) = AppHarness.startMainActivity()
        AppHarness.runFor(3_000)
        host.navController.navigate(ClinicsDirections.factory("tabs", "make_visit_clinics"))
        tapClinic(activity, host, "Clinic A")
        val details = host.childFragmentManager.fragments.filterIsInstance<com.valvinex.clinics.screens.clinic.details.ClinicDetailsFragment>().single()
        // Waits until the booking tab's SlotsOnlineFragment is resumed inside the details, so the
        // back press below reaches that tab.
        assertTrue(AppHarness.runUntil { details.childFragmentManager.fragments.any { it is com.valvinex.slots.screens.online.SlotsOnlineFragment && it.isResumed } })

        // One back press, then a short run before the destination is read.
        activity.onBackPressedDispatcher.onBackPressed()
        AppHarness.runFor(1_000)
        assertEquals(R.id.clinicsFragment, host.navController.currentDestination?.id)
    }

    /** The booking tab: offered for a clinic with slots for the flow's specialty, unless its rating cluster is excluded. */
    @Test
    fun theBookingTabNeedsSlotsOutsideExcludedClusters() {
        // Set before any holder is built, so every holder below sees "premium" as excluded.
        GlobalContext.get().get<com.valvinex.featureFlags.platform.FeatureFlagsPreferences>().putString("excludedClinicRatingClustersFromSlotsFilter", "premium")
        val koin = GlobalContext.get()
        koin.get<ClinicsManager>().handlerManager.register("tabs", FlowHandler(programservice.ProgramService("s-1", "Therapist", 1, null, emptyList())), scope)
        backend.clinics.clear()
        backend.clinics += listOf(
            StandInClinic("Clinic A", 55.75, 37.60, services = listOf("s-1"), misServiceUuids = listOf("s-1")),
            StandInClinic("Clinic B", 55.76, 37.61, services = listOf("s-1"), misServiceUuids = listOf("s-1"), ratingCluster = "premium"),
            StandInClinic("Clinic C", 55.77, 37.62, services = listOf("s-1")),
        )
        val tabs = backend.clinics.map { clinic ->
            val args = ClinicDetailsFragmentArgs("tabs", backend.link("clinics/${clinic.uuid}/"), null, null, ViewType.LIST, "make_visit_clinics", null)
            // Each clinic gets its own holder, built from args that hold the "tabs" key, the
            // clinic's link made from its uuid, and the LIST view type; no screen is shown.
            val holder = ClinicDetailsHolderImpl(koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), args)
            // The appointments must have loaded before the doctors flow is read.
            assertTrue(AppHarness.runUntil { holder.observeAppointments().value != null })
            // The first value of observeDoctors becomes this clinic's entry in tabs.
            runBlocking { holder.observeDoctors().first() }
        }
        // Clinic A is integrated for s-1 and not premium, so it gets slots and about. Clinic B is
        // integrated but in the excluded "premium" cluster, so it gets only about. Clinic C has
        // s-1 but no integrated services, so it also gets only about.
        assertEquals(listOf(listOf(R.id.item_slots, R.id.item_about), listOf(R.id.item_about), listOf(R.id.item_about)), tabs)
    }
}
