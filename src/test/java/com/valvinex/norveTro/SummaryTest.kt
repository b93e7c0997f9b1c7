package com.valvinex.norveTro

import app.config.FamilySlot
import app.config.SlotsManager
import backend.StandInBackend
import backend.visits
import backend.giveProgram
import backend.slots
import com.valvinex.R
import com.valvinex.arch.managers.handlers.HandlerManagerImpl
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.ValueSink
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.norveTro.screens.SummaryFragment
import org.koin.android.scope.AndroidScopeComponent
import com.valvinex.norveTro.screens.slots.root.SlotsViewModel
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import app.booking.slots.Slot
import app.booking.slots.SlotFullDoctor
import app.visit.ui.Destination
import com.valvinex.norveTro.analytics.AppointmentType
import com.valvinex.norveTro.domain.NorveTroStateProvider
import com.valvinex.norveTro.domain.NorveTroStore
import com.valvinex.norveTro.domain.TelemedFlowType
import com.valvinex.norveTro.screens.SummaryViewModel
import com.valvinex.patients.domain.models.FamilyPerson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import programservice.ProgramService
import visitsummary.VisitTarget
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.valvinex.norveTro.domain.NorveTroResultHandler
import com.valvinex.norveTro.domain.ClinicsNavigator
import app.clinics.slots.ClinicSlotParams
import app.clinics.slots.ClinicsManager
import backend.clinics
import clinics.Clinic
import clinics.WorkingHours
import kotlinx.datetime.toJavaInstant

/**
 * The summary from the app's screens: the telemed deeplink's wizard, once a slot is chosen, opens the
 * summary, which shows the slot's doctor for the patient; booking from it (the sick-leave notice
 * accepted) books the slot on the stand-in.
 */
@RunWith(AppTestRunner::class)
class SummaryTest {
    private val backend = StandInBackend()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        backend.start()
        backend.giveProgram()
        backend.visits.removeAll { it.status == "waiting_for_payment" } // no debt: a picked slot goes straight on
        AppHarness.signInAndLoadUser(backend, withConfig = true)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theSummaryShowsTheChosenSlotAndBookingFromItBooks() {
        // The clinics step (the NorveTroResultHandler) is not in the build: a silent one is handed in.
        loadKoinModules(module { scope(named("make_visit")) { scoped<NorveTroResultHandler> { object : NorveTroResultHandler { override fun handleResult(beforeNavigation: () -> Unit) = Unit } } } })
        val (activity, host) = AppHarness.startMainActivity()
        assertTrue(koin.get<DeeplinkHandler>().handleNow("valvinex://wizard_telemed", DeeplinkSource.Other, false, null))
        val wizard = { host.childFragmentManager.fragments.filterIsInstance<AndroidScopeComponent>().firstOrNull { it.scope.scopeQualifier == named("make_visit") } }
        assertTrue(AppHarness.runUntil { wizard() != null })
        // The slot goes straight to the slots screen's handler, which its view model registers (SlotsScreenTest taps one on the screen).
        wizard()!!.scope.get<SlotsViewModel>()
        val handler = koin.get<SlotsManager>().registry.peekHandler("SlotsNavigator.online_slots") as FamilySlot
        val slot = runBlocking { koin.get<slots.SlotsRemoteApi>().scheduleSlots(kotlinx.datetime.Clock.System.now(), 7, null, null, backend.user.patientUuid) as arrow.core.Either.Right }.value.first()
        handler.bindSlot(slot, handler.secondaryParams!!)

        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.any { it is SummaryFragment && it.view != null } })
        assertTrue(AppHarness.runUntil { AppHarness.screenTexts(activity).containsAll(listOf("Запись для вас", slot.fullDoctor.fullName)) })
        assertTrue(AppHarness.clickComposeText(activity, "Записаться"))
        val sickLeave = (koin.get<DialogManager>().errorHandler as HandlerManagerImpl).peekHandler("SummaryNavigator.sick_list") as ValueSink
        val booked = { backend.slots.single { it.uuid == slot.uuid }.bookedBy == backend.user.patientUuid }
        assertFalse(AppHarness.runUntil(1_000) { booked() })
        sickLeave.onError(null)
        assertTrue("booked", AppHarness.runUntil { booked() })
        // The booking's success screen follows, and the visit stands online at the slot's time.
        assertTrue(AppHarness.runUntil { AppHarness.screenTexts(activity).contains(activity.getString(R.string.make_visit_self_patient_name)) })
        assertEquals(listOf("Online", slot.startAt.toJavaInstant()), backend.visits.last().let { listOf(it.clinicTitle, it.at) })
    }

    /** A clinic slot handed on by the clinics step (as the clinic's booking tab does) is booked from the summary at that clinic and ends on the success screen. */
    @Test
    fun aClinicSlotIsBookedAtItsClinicAndEndsOnTheSuccessScreen() {
        val (activity, host) = AppHarness.startMainActivity()
        assertTrue(koin.get<DeeplinkHandler>().handleNow("valvinex://wizard_clinic", DeeplinkSource.Other, false, null))
        val wizard = { host.childFragmentManager.fragments.filterIsInstance<AndroidScopeComponent>().firstOrNull { it.scope.scopeQualifier == named("make_visit") } }
        assertTrue(AppHarness.runUntil { wizard() != null })
        val scope = wizard()!!.scope
        scope.get<ClinicsNavigator>()
        val handler = koin.get<ClinicsManager>().handlerManager.peekHandler("com.valvinex.norveTro.domain.ClinicsNavigator.clinics") as ClinicsNavigator.NorveTroClinicsHandler
        val place = backend.clinics.first()
        val clinic = Clinic(place.uuid, place.title, place.address, null, null, null, null, false, emptyList(), WorkingHours(), false, null, null, true, null, false, null)
        val slot = runBlocking { koin.get<slots.SlotsRemoteApi>().scheduleSlots(kotlinx.datetime.Clock.System.now(), 7, null, null, backend.user.patientUuid) as arrow.core.Either.Right }.value.first()
        handler.navigateClinicsFrom(ClinicSlotParams(clinic, slot, scope.get<NorveTroStateProvider>().getFormState()))

        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.any { it is SummaryFragment && it.view != null } })
        assertTrue(AppHarness.runUntil { AppHarness.clickComposeText(activity, "Записаться") })
        assertTrue(AppHarness.runUntil { AppHarness.screenTexts(activity).contains(activity.getString(R.string.make_visit_self_patient_name)) })
        assertEquals(listOf(place.title, slot.startAt.toJavaInstant()), backend.visits.last().let { listOf(it.clinicTitle, it.at) })
    }

    /**
     * What the summary shows: an online visit with a slot offers the ways to talk and no comment;
     * without a slot it falls through to the address, comment shown; a recommended visit names the
     * specialty by recommendation, and a child is titled as one.
     */
    @Test
    fun theSummaryShowsTheWaysToTalkOnlyForAnOnlineSlotAndOtherwiseTheAddress() {
        val scope = koin.createScope("summary-test", named("make_visit")).apply { declare<CoroutineScope>(CoroutineScope(Dispatchers.Unconfined)) }
        val store = scope.get<NorveTroStore>()
        val form = scope.get<NorveTroStateProvider>().formData
        store.updatePatient(FamilyPerson("10", null, "Ivan Testov", "p-2", "u-2", FamilyPerson.RelationType.CHILD))
        form.specialty = ProgramService("s-1", "Терапевт", 1, null, emptyList())
        form.address = "ул. Ленина, 1"
        form.telemedFlowType = TelemedFlowType.ONLINE
        val doctor = SlotFullDoctor("d-1", "Пётр Врачов", null, null, "10 лет", null, null)
        store.getState().slot = Slot("", "slot-1", Instant.DISTANT_FUTURE, "s-1", doctor, null)

        val online = scope.get<SummaryViewModel>().buildScreenData()
        assertTrue(online.destination is Destination.OnlineClinic)
        assertEquals(listOf(null, VisitTarget.Doctor(null, "Пётр Врачов", "Терапевт"), "Пациент — ребёнок"),
            listOf(online.comment, online.visitTarget, online.patient.patientNameTitle))

        store.getState().slot = null
        form.appointmentType = AppointmentType.offline_recommendation
        val noSlot = scope.get<SummaryViewModel>().buildScreenData()
        assertEquals(listOf(Destination.Address("ул. Ленина, 1"), VisitTarget.ByRecommendation("Терапевт"), true),
            listOf(noSlot.destination, noSlot.visitTarget, noSlot.comment != null))
    }
}
