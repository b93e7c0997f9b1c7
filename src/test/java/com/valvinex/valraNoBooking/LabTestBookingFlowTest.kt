package com.valvinex.valraNoBooking

import androidx.navigation.fragment.NavHostFragment
import app.valrano.DateTimeIntervals
import app.valrano.TimeRestriction
import app.valrano.ValraNoComment
import app.valrano.ValraNoInputDraft
import arrow.core.Either
import backend.StandInBackend
import backend.p23
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.valvinex.valraNoBooking.domain.SendValraNoApplicationUseCase
import com.valvinex.valraNoBooking.domain.TestBookingObserver
import com.valvinex.valraNoBooking.domain.TestListCallback
import com.valvinex.valraNoBooking.screens.addressEntry.ValraNoAddressEntryFragment
import com.valvinex.valraNoBooking.screens.addressEntry.ValraNoAddressEntryViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/**
 * J46 through the app: the medical_test_booking deeplink opens the booking on its address screen;
 * the draft its screens fill (in the booking's scope) is sent, reaches the stand-in backend, and the
 * success screen follows. The description, date-time and confirmation screens are out of the build,
 * so their parts of the draft are written through the use cases those screens call.
 */
@RunWith(AppTestRunner::class)
class LabTestBookingFlowTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() = runBlocking {
        backend.start()
        AppHarness.signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    /** Opens the booking by its deeplink: its address screen, and the booking's scope. */
    private fun openBooking(): Pair<NavHostFragment, org.koin.core.scope.Scope> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        AppHarness.runUntil(30_000) { host.navController.currentDestination?.id != R.id.startFragment }

        assertTrue(GlobalContext.get().get<DeeplinkHandler>().handleNow("valvinex://medical_test_booking", DeeplinkSource.Other, false, null))
        assertTrue(AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == R.id.valraNoAddressEntryFragment })
        AppHarness.runFor(500)
        return host to host.childFragmentManager.fragments.filterIsInstance<ValraNoAddressEntryFragment>().single().scope
    }

    @Test
    fun deeplinkOpensTheBookingAndTheApplicationIsSent() {
        val (host, scope) = openBooking()

        scope.get<TestBookingObserver>().onObserved(ValraNoInputDraft("Blood and urine tests"))
        scope.get<ValraNoAddressEntryViewModel>().updateDescription("Lesnaya 5, flat 12")
        val tomorrow = Clock.System.todayIn(TimeZone.currentSystemDefault()).plus(1, DateTimeUnit.DAY)
        scope.get<TestListCallback>().onItemsLoaded(listOf(DateTimeIntervals(tomorrow, listOf(TimeRestriction.AllDay))))
        val sent = runBlocking { scope.get<SendValraNoApplicationUseCase>().invoke(ValraNoComment("Ring twice")) }

        assertEquals(Either.Right(Unit), sent)
        val received = backend.p23.applications.single()
        assertEquals(listOf("Blood and urine tests", "Lesnaya 5, flat 12", "Ring twice"), listOf(received.description, received.address, received.comment))
        assertTrue(AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == R.id.kmmSuccessFragment })
    }

    @Test
    fun confirmedCloseLeavesTheBookingUnsent() {
        val (host, scope) = openBooking()
        val address = scope.get<ValraNoAddressEntryViewModel>()

        address.onCloseClick()
        address.dialog.onConfirmClick()

        assertTrue(AppHarness.runUntil(30_000) { host.navController.currentBackStack.value.none { it.destination.id == R.id.med_test_booking } })
        assertEquals(0, backend.p23.applications.size)
    }
}
