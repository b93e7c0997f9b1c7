/*
 * Runs the all-clinics specialty filter in a started MainActivity, registering a TestClinicHandler
 * under the "all" id before the screens that look that id up are opened. The test opens the
 * clinics list and then the filter on top of it, waits for the listed titles to match the
 * backend's doctors plus "Dentist", and taps a row found by its text. It reads ClinicsFilters from
 * the filter fragment's scope with the same "all" parameter to check the chosen specialty. The
 * handler's coroutine scope runs on the main dispatcher and is cancelled in tearDown before the
 * backend stops.
 */
package com.valvinex.myData

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.clinics.slots.ClinicsManager
import app.navigation.actions2.AllClinicsSpecialtyDirections
import backend.StandInBackend
import backend.clinics
import backend.doctors
import clinics.navigation.ClinicsDirections
import com.valvinex.R
import com.valvinex.clinics.domain.ClinicsFilters
import com.valvinex.clinics.domain.TestClinicHandler
import com.valvinex.myData.screens.allClinics.AllClinicsSpecialtyFragment
import com.valvinex.patients.domain.PatientsStore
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
import org.koin.core.parameter.parametersOf

/**
 * The all-clinics list's specialty filter, opened over the list in its "all_clinics" scope as
 * the list's filter action opens it, lists the specialties; picking one sets the list's filter and
 * goes back to the list, which keeps the clinics that offer it; "All specialties" brings them all back.
 */
@RunWith(AppTestRunner::class)
class AllClinicsSpecialtyTest {
    private val backend = StandInBackend()
    /**
     * Given to the handler registration; cancelled in tearDown so the handler's work ends with the
     * test.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signInAndLoadUser(backend, withConfig = true)
    }

    @After
    fun tearDown() {
        scope.cancel()
        backend.stop()
    }

    /**
     * Depth-first search for the first TextView whose text equals the argument exactly; a leaf
     * that is not a TextView, or a group with no match, gives null.
     */
    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    @Test
    fun theSpecialtiesAreListedAndOneFiltersTheList() {
        // Registered before any navigation, so the "all" handler id passed in the clinics
        // directions resolves to this handler.
        GlobalContext.get().get<ClinicsManager>().handlerManager.register("all", TestClinicHandler(backend), scope)
        val (activity, host) = AppHarness.startMainActivity()
        // Lets the start flow settle, then waits for the selected patient to load before the
        // clinics screens are opened.
        AppHarness.runFor(3_000)
        assertTrue("patient loaded", AppHarness.runUntil { GlobalContext.get().get<PatientsStore>().selectedPatient.isRight() })
        // Opens the list first, so picking a specialty in the filter opened next returns to it.
        host.navController.navigate(ClinicsDirections.factory("all", "all_clinics"))
        AppHarness.runFor(1_000)
        host.navController.navigate(AllClinicsSpecialtyDirections.create("all"))

        // Every doctor's service title plus "Dentist" must be on screen, so the list has loaded
        // before its rows are searched.
        val titles = backend.doctors.map { it.serviceTitle } + "Dentist"
        assertTrue(AppHarness.runUntil { AppHarness.screenTexts(activity).containsAll(titles) })
        val screen = host.childFragmentManager.primaryNavigationFragment as AllClinicsSpecialtyFragment
        // Taken from the filter fragment's own scope with the "all" parameter; the chosen
        // specialty is read from it after the screen has closed.
        val filters = screen.scope.get<ClinicsFilters> { parametersOf("all") }
        val list = screen.binding.recyclerView
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.find("Dentist") != null }.performClick()
        // Picking a row pops back to the clinics list.
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.clinicsFragment })
        assertEquals("Dentist", filters.specialtyFilter.value?.title)
        // the list keeps the stand-in's clinics that offer it
        assertTrue(AppHarness.runUntil { AppHarness.screenTexts(activity).let { "Dental clinic Arbat" in it && "Clinic Nevsky" !in it } })
        // "All specialties" clears the filter, and the list shows every clinic again
        host.navController.navigate(AllClinicsSpecialtyDirections.create("all"))
        // Waits for the reopened filter to list every specialty before its all-specialists view is
        // tapped.
        assertTrue(AppHarness.runUntil { AppHarness.screenTexts(activity).containsAll(titles) })
        (host.childFragmentManager.primaryNavigationFragment as AllClinicsSpecialtyFragment).binding.allSpecialists.performClick()
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.clinicsFragment })
        // With the filter cleared, every backend clinic title must be on screen again.
        assertTrue(AppHarness.runUntil { AppHarness.screenTexts(activity).containsAll(backend.clinics.map { it.title }) })
    }
}
