package com.valvinex.norveTro

import app.clinics.slots.ClinicSlotParams
import app.clinics.slots.ClinicsManager
import app.home.items.SecondaryButtonItemDataSimple
import backend.StandInBackend
import backend.giveProgram
import backend.visits
import androidx.core.view.isVisible
import com.valvinex.norveTro.screens.AddressFragment
import clinics.Clinic
import clinics.WorkingHours
import com.valvinex.R
import com.valvinex.arch.managers.actions.NavDirectionsAction
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.norveTro.domain.NorveTroStateProvider
import com.valvinex.norveTro.domain.NorveTroStore
import com.valvinex.norveTro.domain.TelemedFlowType
import com.valvinex.norveTro.model.WizardPath
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.norveTro.screens.SpecialtyFragment
import com.valvinex.norveTro.screens.SummaryFragment
import com.valvinex.norveTro.screens.dateTimeIntervals.DateTimeIntervalsFragment
import com.valvinex.norveTro.screens.dateTimeIntervals.DateTimeIntervalsViewModel
import com.valvinex.slots.items.SlotsDayData
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.todayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toJavaLocalDate
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

/** The wizard's date and time intervals, reached from the start (the clinic deeplink's specialty screen) and, for their rules, through DateTimeIntervalsViewModel in the "make_visit" scope. */
@RunWith(AppTestRunner::class)
class DateTimeIntervalsTest {
    private val backend = StandInBackend()
    private val koin get() = GlobalContext.get()
    private val today = kotlinx.datetime.Clock.System.todayIn(kotlinx.datetime.TimeZone.currentSystemDefault())
    private fun LocalDate.dayMonth() = DateTimeFormatter.ofPattern("d MMMM").format(toJavaLocalDate())

    @Before
    fun setUp() {
        backend.start()
        backend.giveProgram()
        // No unpaid visit: the specialty screen's "don't know" goes on without the debt notice.
        backend.visits.removeAll { it.status == "waiting_for_payment" }
        AppHarness.signInAndLoadUser(backend, withConfig = true)
    }

    @After
    fun tearDown() = backend.stop()

    /** The view's top in its window. */
    private fun android.view.View.topInWindow() = IntArray(2).also { getLocationInWindow(it) }[1]

    /** The date and time intervals from the app's start: "don't know the specialty" on the clinic wizard's specialty screen opens the date and time; an interval picked there goes on to the address, and the address to the summary, from which Back steps back one screen at a time, past the intervals to the specialty. */
    @Test
    fun withoutASpecialtyTheWizardAsksTheDateAndTimeAndTakesTheIntervalPickedOnTheScreen() {
        val (activity, host) = AppHarness.startMainActivity()
        assertTrue(koin.get<DeeplinkHandler>().handleNow("valvinex://wizard_clinic", DeeplinkSource.Other, false, null))
        val shown = { host.childFragmentManager.fragments.filter { it.view != null } }
        assertTrue(AppHarness.runUntil(30_000) { shown().any { it is SpecialtyFragment } })
        val dontKnow = shown().filterIsInstance<SpecialtyFragment>().single().binding.dontKnowSpecialtyView
        assertEquals("I don't know the specialty", dontKnow.title)
        // The row stands below the app bar.
        val appBar = shown().filterIsInstance<SpecialtyFragment>().single().binding.appbar.root
        assertTrue(AppHarness.runUntil { dontKnow.height > 0 && appBar.topInWindow() + appBar.height <= dontKnow.topInWindow() })
        dontKnow.performClick()

        assertTrue(AppHarness.runUntil(30_000) { shown().any { it is DateTimeIntervalsFragment } })
        val screen = shown().filterIsInstance<DateTimeIntervalsFragment>().single()
        assertTrue(AppHarness.runUntil(30_000) { screen.binding.listView.childCount > 1 && screen.binding.secondaryList.childCount > 1 })
        screen.binding.listView.getChildAt(1).performClick()
        AppHarness.runFor(500)
        screen.binding.secondaryList.getChildAt(1).performClick()
        // The day shown, with an interval chosen, shows both.
        val day = { screen.binding.listView.getChildAt(1)?.findViewById<android.view.View>(R.id.slot_day_background) }
        assertTrue(AppHarness.runUntil { day()?.let { it.isSelected && it.isActivated } == true })
        assertTrue(AppHarness.runUntil(30_000) { screen.binding.nextButton.isVisible })
        screen.binding.nextButton.performClick()

        assertTrue(AppHarness.runUntil(30_000) { shown().any { it is AddressFragment } })
        val form = screen.scope.get<NorveTroStateProvider>().formData
        assertTrue(form.intDateTime, form.intDateTime.matches(Regex(".+, \\d\\d:\\d\\d–\\d\\d:\\d\\d")))

        // The address field stands above the button, which tells what it does.
        val address = shown().filterIsInstance<AddressFragment>().single().binding
        assertEquals("Продолжить", address.nextButton.text.toString())
        assertTrue(AppHarness.runUntil { address.inputView.height > 0 && address.inputView.topInWindow() + address.inputView.height <= address.nextButton.topInWindow() })
        // One Back on the summary shows the address again, a second one the intervals.
        address.nextButton.performClick()
        assertTrue(AppHarness.runUntil(30_000) { shown().any { it is SummaryFragment && it.isResumed } })
        activity.onBackPressedDispatcher.onBackPressed()
        AppHarness.runFor(1_000)
        assertEquals(R.id.addressFragment, host.navController.currentDestination?.id)
        assertTrue(AppHarness.runUntil { shown().any { it is AddressFragment && it.isResumed } })
        activity.onBackPressedDispatcher.onBackPressed()
        AppHarness.runFor(1_000)
        assertEquals(R.id.dateTimeIntervalsFragment, host.navController.currentDestination?.id)
        // A third one leaves the intervals for the specialty screen.
        activity.onBackPressedDispatcher.onBackPressed()
        AppHarness.runFor(1_000)
        assertEquals(R.id.specialtyFragment, host.navController.currentDestination?.id)
    }

    /** Days are listed in date order, a cleared choice falls back to the nearest time, and without a clinic the wizard asks the address. */
    @Test
    fun theChosenDaysAreWrittenInDateOrderAndAClearedChoiceMeansTheNearestTime() = runBlocking {
        val scope = koin.createScope("intervals-test", named("make_visit")).apply { declare<CoroutineScope>(CoroutineScope(Dispatchers.Unconfined)) }
        scope.get<NorveTroStore>().apply {
            updatePatient(FamilyPerson("35", null, "Anna Testova", "p-1", backend.user.patientUuid, FamilyPerson.RelationType.SELF_PATIENT))
            startFlow(null, null, TelemedFlowType.OFFLINE)
        }
        val form = { scope.get<NorveTroStateProvider>().formData }
        form().path = WizardPath.HAS_SPECIALTY
        val model = scope.get<DateTimeIntervalsViewModel>()
        val item = SecondaryButtonItemDataSimple("i", "any")
        val tomorrow = today.plus(1, DateTimeUnit.DAY)
        model.onDaySelected(SlotsDayData(tomorrow, false, true, true))
        model.onTimeSelected(item, setOf(0))
        model.onTimeSelected(item, setOf(0, 6))
        assertEquals(setOf(6), model.selectedDaySlots.first())
        model.onDaySelected(SlotsDayData(today, false, true, true))
        model.onTimeSelected(item, setOf(2, 3))
        model.onSubmitButtonClicked()
        assertEquals("${today.dayMonth()}, 10:00–12:00, 12:00–14:00\n${tomorrow.dayMonth()}, 18:00–20:00", form().intDateTime)
        val events = koin.get<NavigationEventSource>().events as StateFlow<*>
        assertEquals(R.id.toSpecialty, (events.value as NavDirectionsAction).directions.actionId)

        model.clearSelectedDates()
        assertFalse(model.hasSelection.first())
        model.onSubmitButtonClicked()
        assertEquals("Ближайшее свободное время", form().intDateTime)
    }
}
