/*
 * Registers a SavedSpecialty under an id in LocationUseCase's savedSpecialties, giving the patient
 * and the isFlagged value, then resolves SpecialtyViewModel from Koin with that id. titles reads
 * the current list from allSpecialties and maps each SpecialtyItem to its title. One test compares
 * the unflagged and flagged lists and runs a search; the other watches loadingState go from set to
 * null once the titles arrive.
 */
package com.valvinex.specialty

import backend.StandInBackend
import backend.doctors
import com.valvinex.specialty.screens.SpecialtyViewModel
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import specialties.SpecialtyItem
import specialtymanager.LocationUseCase
import specialtymanager.SavedSpecialty

/**
 * The specialty list a flow opens under its id: the flow's patient's specialties from the
 * stand-in backend, only the online ones when the flow is online, and a search narrows them.
 */
@RunWith(AppTestRunner::class)
class SpecialtyListTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    private fun opened(id: String, online: Boolean): SpecialtyViewModel {
        // The view model receives the same id below, and isFlagged passes the test's online value
        // through to it.
        GlobalContext.get().get<LocationUseCase>().savedSpecialties().register(id, object : SavedSpecialty {
            override fun patientUuid() = backend.user.patientUuid
            override fun isFlagged() = online
        }, null)
        // parametersOf hands the id to the view model's Koin definition.
        return GlobalContext.get().get { parametersOf(id) }
    }

    private fun SpecialtyViewModel.titles() =
        runBlocking { allSpecialties.first() }.map { (it as SpecialtyItem).data.title }

    @Test
    fun theFlowsSpecialtiesAreListedAndSearched() {
        val all = opened("all", online = false)
        // The list loads asynchronously, so the test waits until the first non-empty list arrives.
        assertTrue(AppHarness.runUntil { all.titles().isNotEmpty() })
        assertTrue(all.titles().containsAll(backend.doctors.map { it.serviceTitle } + "Dentist"))

        val online = opened("online", online = true)
        assertTrue(AppHarness.runUntil { online.titles().isNotEmpty() })
        assertEquals(backend.doctors.map { it.serviceTitle }.toSet(), online.titles().toSet())

        AppHarness.runFor(500) // the first (empty) query has settled
        all.searchQuery.value = "dent"
        // Setting the query starts a new search, and the wait ends only when the unflagged list
        // has narrowed to exactly ["Dentist"].
        assertTrue(AppHarness.runUntil { all.titles() == listOf("Dentist") })
    }

    @Test
    fun theLoaderShowsWhileTheListLoads() {
        val all = opened("all", online = false)
        // A non-null loadingState marks loading; the first wait sees it set, and the second needs
        // titles and a null state at once, so the loader stays until the list has arrived.
        assertTrue(AppHarness.runUntil { runBlocking { all.loadingState.first() } != null })
        assertTrue(AppHarness.runUntil { all.titles().isNotEmpty() && runBlocking { all.loadingState.first() } == null })
    }
}
