package com.valvinex.valraNoBooking

import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import backend.franchiseAndLabTests
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.valvinex.valraNoBooking.screens.descriptionEntry.ValraNoDescriptionEntryFragment
import com.valvinex.valraNoBooking.screens.descriptionEntry.ValraNoDescriptionEntryViewModelImpl
import com.valvinex.valraNoBooking.screens.addressEntry.ValraNoAddressEntryViewModel
import com.valvinex.valraNoBooking.screens.applicationConfirmation.ValraNoApplicationConfirmationViewModelImpl
import com.valvinex.valraNoBooking.screens.dateTimeIntervalEntry.DateTimeIntervalEntryViewModel
import kotlinx.coroutines.runBlocking
import melnevik.state.DateTimeInterval
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/**
 * The lab-test booking through the app: the medical_test_booking deeplink opens the booking on its description
 * screen; each Continue leads on, to the address, the date-time intervals and the confirmation, whose
 * Send sends the draft these screens fill (in the booking's scope) to the stand-in backend, and the
 * success screen follows.
 */
@RunWith(AppTestRunner::class)
class LabTestBookingFlowTest {
    private val backend = StandInBackend()

    /**
     * Each test starts its own backend and signs in before the deeplink is handled.
     */
    @Before
    fun setUp() = runBlocking {
        backend.start()
        AppHarness.signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    /** Opens the booking by its deeplink: its description screen, and the booking's scope. */
    private fun openBooking(): Pair<NavHostFragment, org.koin.core.scope.Scope> {
        // setup() moves the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        // The result is not asserted; the deeplink check that follows fails if the app never
        // settles.
        AppHarness.runUntil(30_000) { host.navController.currentDestination?.id != R.id.startFragment }

        // handleNow must return true, meaning the deeplink was accepted.
        assertTrue(GlobalContext.get().get<DeeplinkHandler>().handleNow("valvinex://medical_test_booking", DeeplinkSource.Other, false, null))
        assertTrue(AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == R.id.valraNoDescriptionEntryFragment })
        // Gives the description screen time to finish starting before its fragment and scope are
        // read.
        AppHarness.runFor(500)
        // single() fails unless exactly one description fragment is present; later screens resolve
        // their view models from this same scope, so they share the draft.
        return host to host.childFragmentManager.fragments.filterIsInstance<ValraNoDescriptionEntryFragment>().single().scope
    }

    @Test
    fun deeplinkOpensTheBookingAndTheApplicationIsSent() {
        val (host, scope) = openBooking()

        // Enters the description, then moves on.
        scope.get<ValraNoDescriptionEntryViewModelImpl>().run { onDescriptionChange("Blood and urine tests"); onContinueClick() }
        assertTrue(AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == R.id.valraNoAddressEntryFragment })
        // These two calls fill in the address and move on, as the wait for the date-time screen
        // that follows checks.
        scope.get<ValraNoAddressEntryViewModel>().run { updateDescription("Lesnaya 5, flat 12"); clear() }
        assertTrue(AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == R.id.valraNoDateTimeIntervalEntryFragment })
        // The date-time screen's view model: tomorrow, all day (the suggested days start today)
        val dateTime = scope.get<DateTimeIntervalEntryViewModel>()
        // Index 1 is the day after the first suggested day.
        val tomorrow = dateTime.selectedTimeIntervalsFlow.value.days[1]
        dateTime.selectWeekDay(tomorrow)
        // first throws if the day offers no all-day interval.
        dateTime.selectTimeInterval(tomorrow.intervals.first { it is DateTimeInterval.AllDay })
        // This moves on to the confirmation, as the wait that follows checks.
        dateTime.reset()
        assertTrue(AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == R.id.valraNoApplicationConfirmationFragment })
        AppHarness.runFor(500)
        // The confirmation shows its document list, empty: DocFilesList's own empty text
        assertTrue(AppHarness.screenTexts(host.requireActivity()).contains("No files attached"))
        // The confirmation's comment and Send
        scope.get<ValraNoApplicationConfirmationViewModelImpl>().run { setTitle("Ring twice"); close() }

        assertTrue(AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == R.id.kmmSuccessFragment })
        // single() also checks that exactly one application arrived.
        val received = backend.franchiseAndLabTests.applications.single()
        // The three texts are compared in one list, so a failure shows them all.
        assertEquals(listOf("Blood and urine tests", "Lesnaya 5, flat 12", "Ring twice"), listOf(received.description, received.address, received.comment))
        // One interval, matching the single all-day choice above.
        assertEquals(1, received.intervals.size)
    }

    @Test
    fun confirmedCloseLeavesTheBookingUnsent() {
        val (host, scope) = openBooking()
        // Taken from the booking's scope while the description screen is still showing.
        val address = scope.get<ValraNoAddressEntryViewModel>()

        // Closing asks for confirmation first; confirming the dialog ends the booking.
        address.onCloseClick()
        address.dialog.onConfirmClick()

        // Waits until the booking's graph has left the back stack.
        assertTrue(AppHarness.runUntil(30_000) { host.navController.currentBackStack.value.none { it.destination.id == R.id.med_test_booking } })
        // Nothing may reach the backend when the booking is closed.
        assertEquals(0, backend.franchiseAndLabTests.applications.size)
    }
}
