/*
 * Runs the passport flow against the backend for a signed-in user whose data is loaded. Opening
 * MainActivity is enough to land on the passport graph. screen waits for a given fragment to be
 * the primary one, with its view, before handing it over. One test fills all three screens through
 * the harness and then reads what the backend stored. The other checks that a blank last name
 * keeps the first screen open with its error shown.
 */
package com.valvinex.auth

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import backend.profile
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.auth.screens.passport.PassportBioFragment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The passport graph's three screens send the name, passport and address to the backend. */
@RunWith(AppTestRunner::class)
class PassportTest {
    private val backend = StandInBackend()
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signInAndLoadUser(backend)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Waits until the nav host's primary fragment is of type T and has a view. On failure, the
     * message names the destination that was reached instead.
     */
    private inline fun <reified T : Fragment> screen(): T {
        assertTrue("${host.navController.currentDestination}", AppHarness.runUntil { host.childFragmentManager.primaryNavigationFragment.let { it is T && it.view != null } })
        AppHarness.runFor(500) // its click listeners are set once the screen's flows are collected
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    /**
     * A signed-in user without a passport on file is sent to the passport graph at the start: the
     * required-data monitor (UserHandlerImpl's, built with Koin) sees the loaded user.
     */
    private fun openPassport() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Only the nav host is kept. The later waits all go through it.
        host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
    }

    @Test
    fun nameThenPassportThenAddressAreSent() {
        openPassport()
        AppHarness.sendPassport(host)
        // addressRegistration is set by the address screen, the last of the three, so once it is
        // set the earlier values can be read.
        assertTrue("${host.navController.currentDestination} ${AppHarness.screenTexts(host.requireActivity())}", AppHarness.runUntil { backend.profile.addressRegistration != null })
        // passportGiven is read from the profile, while the other four fields come from the user.
        assertEquals(listOf("Maria", "Petrova", "1985-03-02", "4510123456", "OVD Moscow"),
            with(backend.user) { listOf(firstName, lastName, birthDate, passportNumber, backend.profile.passportGiven) })
        assertTrue(backend.profile.addressRegistration!!.startsWith("Moscow, Moscow"))
    }

    @Test
    fun aBlankNameShowsItsErrorAndStaysOnTheScreen() {
        openPassport()
        val bio = screen<PassportBioFragment>()
        assertTrue("the last name stands above the button", AppHarness.standsAbove(bio.binding.lastname, bio.binding.accept))
        // A single space counts as blank.
        bio.binding.lastname.input.setText(" ")
        bio.binding.accept.performClick()
        val error = bio.getString(R.string.error_empty_last_name)
        assertTrue("${AppHarness.screenTexts(bio.requireActivity())}", AppHarness.runUntil { error in AppHarness.screenTexts(bio.requireActivity()) })
        assertEquals(R.id.passportBioFragment, host.navController.currentDestination?.id)
    }
}

