/*
 * Drives the make-visit wizard's clinics step through its domain objects rather than its screens.
 * Each test creates a "make_visit" Koin scope, sets a patient and an offline flow on
 * NorveTroStore, and picks a clinic specialty so that SpecialtyNavigator emits the action that
 * opens the clinics screens. The handler id in that action's arguments is looked up in
 * ClinicsManager to get the handler those screens would call, and the tests call it directly with
 * ClinicSlotParams. Results are read from the latest navigation event, the wizard's form state,
 * dialogs peeked by key from DialogManager's handler managers, and the visits the backend records.
 */
package com.valvinex.norveTro

import adapter.BindingItem
import app.clinics.slots.ClinicSlotParams
import app.clinics.slots.ClinicsManager
import backend.StandInBackend
import backend.StandInVisit
import backend.visits
import backend.clinics
import clinics.AppointmentMethods
import clinics.Clinic
import clinics.WorkingHours
import com.valvinex.R
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.arch.managers.actions.ExitScreenActionTo
import com.valvinex.arch.managers.actions.NavDirectionsAction
import com.valvinex.arch.managers.handlers.HandlerManagerImpl
import com.valvinex.arch.managers.navigator.ChoiceHandler
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.arch.managers.navigator.ScreenState
import com.valvinex.arch.managers.navigator.ToolbarConfig
import app.datetime2.ChatDateTime
import com.valvinex.arch.managers.navigator.ValueSink
import com.valvinex.clinics.screens.clinic.details.items.AppointmentDialogData
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.visits.managers.DebtManager
import com.valvinex.visits.managers.VisitsAnalyticsCallback
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.norveTro.analytics.AppointmentType
import com.valvinex.norveTro.domain.ClinicsNavigator
import com.valvinex.norveTro.domain.NorveTroStateProvider
import com.valvinex.norveTro.domain.NorveTroStore
import com.valvinex.norveTro.domain.SpecialtyNavigator
import com.valvinex.norveTro.domain.TelemedFlowType
import com.valvinex.norveTro.domain.navigateClinicFrom.ShowCallResultSurveyUseCaseImpl
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.specialty.domain.models.ProgramServiceAppointmentType
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import navigation.ClinicsNavigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import programservice.ProgramService

/**
 * The make-visit wizard's clinics step as the app registers it in the "make_visit" scope: a
 * chosen specialty opens the clinics screens with ClinicsNavigator's handler, and the clinic chosen
 * there goes through SelectClinicUseCaseImpl's checks before the wizard goes on.
 */
@RunWith(AppTestRunner::class)
class ClinicsStepTest {
    private val backend = StandInBackend()
    private val koin get() = GlobalContext.get()
    /**
     * The events are read as a StateFlow, so value holds only the latest event; tests check it
     * after each step rather than collecting a history.
     */
    private val events get() = koin.get<NavigationEventSource>().events as StateFlow<*>
    /**
     * Null unless the latest event is a NavDirectionsAction, so a wait on it does not pass on an
     * exit or any other kind of event.
     */
    private val actionId get() = (events.value as? NavDirectionsAction)?.directions?.actionId
    /**
     * Filled by openTheClinicsStep from the wizard's form state and passed with every
     * ClinicSlotParams, so the step must be opened before any handler call.
     */
    private lateinit var params: KmmBaseParams

    @Before
    fun setUp() {
        backend.start()
        // Drops visits waiting for payment so the user starts without a debt; only the debt test
        // adds one back.
        backend.visits.removeAll { it.status == "waiting_for_payment" }
        AppHarness.signIn(backend)
        // The user is loaded once after sign-in; the debt test loads it again after adding its
        // unpaid visit.
        runBlocking { koin.get<LoadUserUseCase>().invoke() }
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Builds a Clinic from positional arguments in which only the uuid, the availability flag and
     * the phone vary. A phone gives the clinic both a chat method and a phone method, while null
     * leaves the appointment methods null.
     */
    private fun clinic(available: Boolean = true, phone: String? = null, uuid: String = "c-1") = Clinic(
        uuid, "Clinic on Tverskaya", "Tverskaya 1", null, null, null, null, false, emptyList(), WorkingHours(),
        false, null, phone?.let { AppointmentMethods(AppointmentMethods.ViaChat(true), AppointmentMethods.ByPhone(true, it)) },
        available, null, false, null,
    )

    /** Opens the wizard's clinics step for a clinic specialty and returns the handler the clinics screens get. */
    private fun openTheClinicsStep(scope: Scope): ClinicsNavigator.NorveTroClinicsHandler {
        // The patient is set before startFlow, so the offline flow starts for that patient.
        scope.get<NorveTroStore>().apply {
            updatePatient(FamilyPerson("35", null, "Anna Testova", "p-1", backend.user.patientUuid, FamilyPerson.RelationType.SELF_PATIENT))
            startFlow(null, null, TelemedFlowType.OFFLINE)
        }
        // Read once, before the specialty is picked, and reused for every later handler call in
        // the test.
        params = scope.get<NorveTroStateProvider>().getFormState()
        // The service's only appointment type is CLINIC, which must lead to the global clinics
        // action asserted below.
        scope.get<SpecialtyNavigator>().from(ProgramService("s-1", "Surgeon", 1, null, listOf(ProgramServiceAppointmentType.CLINIC)))
        val open = (events.value as NavDirectionsAction).directions
        assertEquals(R.id.action_global_clinics_fragment, open.actionId)
        // The handler id comes from the action's arguments; the cast fails if that id resolves to
        // a handler of another type.
        return koin.get<ClinicsManager>().handlerManager.peekHandler(open.arguments.getString("handlerId")!!) as ClinicsNavigator.NorveTroClinicsHandler
    }

    /**
     * Creates the scope once per test and declares an Unconfined coroutine scope in it, so the
     * wizard's coroutines start on the calling thread and run there up to their first suspension.
     */
    private fun wizardScope(): Scope = koin.createScope("clinics-step", named("make_visit"))
        .apply { declare<CoroutineScope>(CoroutineScope(Dispatchers.Unconfined)) }

    /** A clinic chosen goes on to the date and time; the summary then sends the request, which the stand-in records at that clinic, at the first interval asked, with the appeal. */
    @Test
    fun aClinicChosenInTheClinicsStepMovesTheWizardOnToTheDateAndTime() {
        val scope = wizardScope()
        // The clinic details book through the list's handler (ClinicDetailsHolderImpl.clinicStore).
        val handler: clinicsmanager.ClinicsHandler = openTheClinicsStep(scope)
        // The clinic passed in carries the backend's first uuid but the local title; the form
        // takes the title from the argument, and the store keeps the uuid.
        handler.bookSlot(ClinicSlotParams(clinic(uuid = backend.clinics.first().uuid), null, params))
        assertTrue(AppHarness.runUntil { actionId == R.id.toConsultation })
        val form = scope.get<NorveTroStateProvider>().formData
        assertEquals(listOf("Clinic on Tverskaya", AppointmentType.offline), listOf(form.address, form.appointmentType))
        assertEquals(backend.clinics.first().uuid, scope.get<NorveTroStore>().getState().clinic?.uuid)

        // Two days ahead, so the interval lies in the future.
        val day = java.time.LocalDate.now().plusDays(2)
        // The interval text as the date-and-time step gives it: the day number and month name in
        // the default locale, then a 10:00–12:00 range.
        val intervals = "${java.time.format.DateTimeFormatter.ofPattern("d MMMM").format(day)}, 10:00–12:00"
        scope.get<com.valvinex.norveTro.domain.DateTimeNavigator>().from(intervals, false)
        val before = backend.visits.size
        // trackFrom on the summary sends the request; the visit count was taken just before, so
        // the new visit is the last one.
        scope.get<com.valvinex.norveTro.domain.SummaryNavigator>().trackFrom()
        assertTrue(AppHarness.runUntil { backend.visits.size > before })
        val visit = backend.visits.last()
        // The recorded time is the start of the interval in the system time zone, and the interval
        // text itself is kept as the preferred time.
        assertEquals(listOf("Clinic on Tverskaya", day.atTime(10, 0).atZone(java.time.ZoneId.systemDefault()).toInstant(), intervals),
            listOf(visit.clinicTitle, visit.at, visit.preferredTime))
        assertTrue(visit.appealNotice!!.contains("Surgeon"))
    }

    /** A slot goes on to the summary, with its time; no clinic at all is the policy's recommendation. */
    @Test
    fun aSlotGoesOnToTheSummaryAndNoClinicIsARecommendation() = runBlocking {
        val scope = wizardScope()
        val handler = openTheClinicsStep(scope)
        // Takes the first slot that scheduleSlots returns; the cast to Either.Right throws if the
        // call returned an error.
        val slot = (koin.get<slots.SlotsRemoteApi>().scheduleSlots(kotlinx.datetime.Clock.System.now(), 7, null, null, backend.user.patientUuid) as arrow.core.Either.Right).value.first()
        // A clinic with a slot skips the date-and-time step and goes straight to the finish.
        handler.navigateClinicsFrom(ClinicSlotParams(clinic(), slot, params))
        assertTrue(AppHarness.runUntil { actionId == R.id.toFinish })
        val form = scope.get<NorveTroStateProvider>().formData
        assertEquals(listOf(AppointmentType.offline_slot, "Дата и время приёма"), listOf(form.appointmentType, form.intDateTimeHint))
        assertTrue(form.intDateTime.isNotEmpty())

        // No clinic and no slot: the form switches to the recommendation type, and its address
        // becomes the policy's clinic text.
        handler.navigateClinicsFrom(ClinicSlotParams(null, null, params))
        assertTrue(AppHarness.runUntil { actionId == R.id.toConsultation })
        assertEquals(listOf(AppointmentType.offline_recommendation, "Клиника по полису «Пример»"), listOf(form.appointmentType, form.address))
    }

    /** A clinic that takes no appointments asks first: cancelling stays on the clinics, booking another way leaves them. */
    @Test
    fun anUnavailableClinicAsksAndTheWizardGoesNoFurther() {
        val scope = wizardScope()
        val handler = openTheClinicsStep(scope)
        // A lambda, so the prompt is looked up again after each call that shows it.
        val prompt = { (koin.get<DialogManager>().errorHandler as HandlerManagerImpl).peekHandler("CheckClinicAvailableUseCaseImpl.prompt") as ValueSink }
        handler.navigateClinicsFrom(ClinicSlotParams(clinic(available = false), null, params))
        // The event from before the answer; cancelling must leave it unchanged.
        val prompted = events.value
        // onError(null) is the cancel answer: after half a second the latest event must still be
        // the same one.
        prompt().onError(null)
        AppHarness.runFor(500)
        assertEquals(prompted, events.value)
        handler.navigateClinicsFrom(ClinicSlotParams(clinic(available = false), null, params))
        // onNext(null) is the book-another-way answer, which exits the clinics graph, the graph
        // itself included.
        prompt().onNext(null)
        assertEquals(ExitScreenActionTo(R.id.clinics_graph, true), events.value)
    }

    /**
     * With clinic calls on, a clinic booked by phone offers the phone and the chat: the chat goes on
     * with the wizard; the phone asks after the call whether the visit was made, and "no" goes back
     * to the clinics.
     */
    @Test
    fun aClinicBookedByPhoneOffersThePhoneOrTheChatAndAsksAfterTheCall() {
        // Turned on before the scope is created, so the clinic choice offers the appointment
        // dialog.
        koin.get<FeatureFlagsPreferences>().putBoolean("isCallClinicEnabled", true)
        val scope = wizardScope()
        val handler = openTheClinicsStep(scope)
        // Returns the appointment dialog's ScreenState with its current items; it is called again
        // after each clinic choice because each one shows the dialog anew.
        val dialog = {
            val screen = (koin.get<DialogManager>().recyclerHandler as HandlerManagerImpl)
                .peekHandler("ShowAppointmentDialogUseCaseImplappointment_dialog") as ScreenState
            screen to ((screen.state as StateFlow<*>).value as List<*>).map { it as BindingItem<*> }
        }
        handler.navigateClinicsFrom(ClinicSlotParams(clinic(phone = "+74950000000"), null, params))
        val (screen, items) = dialog()
        // Order matters: index 0 is the phone and index 1 the chat, and the binds below rely on
        // it.
        assertEquals(listOf(AppointmentDialogData.Action.PHONE, AppointmentDialogData.Action.CHAT), items.map { (it.data as AppointmentDialogData).action })
        // Binding the chat item chooses it, and the wizard goes on to the consultation.
        screen.bind(items[1], null)
        assertTrue(AppHarness.runUntil { actionId == R.id.toConsultation })

        handler.navigateClinicsFrom(ClinicSlotParams(clinic(phone = "+74950000000"), null, params))
        val (phoneScreen, phoneItems) = dialog()
        phoneScreen.bind(phoneItems[0], null)
        handler.setLoading(true)
        val survey = (koin.get<DialogManager>().toastHandler as HandlerManagerImpl).peekHandler(ShowCallResultSurveyUseCaseImpl.HANDLER_KEY) as ChoiceHandler
        assertEquals(listOf("Да", "Нет", "Не дозвонился"), survey.choices.map { it.title })
        // choices[1] is "Нет": the flow exits to the clinics destination without popping it.
        survey.resolveAction(survey.choices[1])
        assertTrue(AppHarness.runUntil { events.value == ExitScreenActionTo(ClinicsNavigation.clinicsDestination, false) })
    }

    /** A patient in debt is sent to pay first; the wizard goes on once the debt is paid. */
    @Test
    fun aPatientInDebtPaysBeforeTheWizardGoesOn() {
        // An unpaid visit with a price; once the user is reloaded, the debt manager must report a
        // debt.
        backend.visits += StandInVisit("v-debt", java.time.Instant.now(), "Blood test", "Clinic on Mira", null, "waiting_for_payment", totalPrice = 1500f)
        runBlocking { koin.get<LoadUserUseCase>().invoke() }
        val debt = koin.get<DebtManager>()
        // Waits for the debt state before the scope is created, so the clinic choice is sent to
        // the debt graph instead.
        assertTrue(AppHarness.runUntil { debt.debtState.value })
        val scope = wizardScope()
        openTheClinicsStep(scope).navigateClinicsFrom(ClinicSlotParams(clinic(), null, params))
        assertEquals(R.id.action_global_debt_graph, actionId)
        ((debt.handlers as HandlerManagerImpl).peekHandler("com.valvinex.norveTro.domain.navigateClinicFrom.VisitDebtChecker.make_visit_debt") as VisitsAnalyticsCallback).onSuccess(null)
        // After success is reported on the debt handler, the wizard resumes and goes on to the
        // consultation.
        assertTrue(AppHarness.runUntil { actionId == R.id.toConsultation })
    }

    /** "Yes, booked" after the call asks when: the visit is recorded on the stand-in for that clinic and time. */
    @Test
    fun aVisitBookedByPhoneIsRecordedAtTheTimeGiven() {
        koin.get<FeatureFlagsPreferences>().putBoolean("isCallClinicEnabled", true)
        val scope = wizardScope()
        val handler = openTheClinicsStep(scope)
        handler.navigateClinicsFrom(ClinicSlotParams(clinic(phone = "+74950000000"), null, params))
        val screen = (koin.get<DialogManager>().recyclerHandler as HandlerManagerImpl).peekHandler("ShowAppointmentDialogUseCaseImplappointment_dialog") as ScreenState
        // Binding item 0 chooses the phone.
        screen.bind(((screen.state as StateFlow<*>).value as List<*>)[0] as BindingItem<*>, null)
        handler.setLoading(true)
        val survey = (koin.get<DialogManager>().toastHandler as HandlerManagerImpl).peekHandler(ShowCallResultSurveyUseCaseImpl.HANDLER_KEY) as ChoiceHandler
        // choices[0] is "Да": the wizard then asks for the date and time of the visit booked by
        // phone.
        survey.resolveAction(survey.choices[0])
        assertTrue(AppHarness.runUntil { actionId == R.id.actionGlobalDateTimeFragment })
        // Whole seconds only, so the comparison below does not depend on fractions of a second.
        val at = java.time.LocalDateTime.now().plusDays(2).withNano(0)
        ((koin.get<DialogManager>().bottomSheetHandler as HandlerManagerImpl).peekHandler("OnUserMadeAppointmentByPhoneUseCaseImpldatetime") as ToolbarConfig)
            .setAction(ChatDateTime(at))
        // The backend records this visit with the clinic's uuid in clinicTitle, which is how it is
        // told apart from other visits.
        assertTrue(AppHarness.runUntil { backend.visits.any { it.clinicTitle == "c-1" } })
        assertEquals(at.atZone(java.time.ZoneId.systemDefault()).toInstant(), backend.visits.single { it.clinicTitle == "c-1" }.at)
    }
}
