/*
 * Tests the make-visit wizard against a local test backend with the patient signed in. setUp
 * starts the backend and points the app at it, marks the network as available, saves issued
 * tokens, and loads the environment, config and user in that order. Most tests open a Koin scope
 * named "make_visit", sometimes register their own NorveTroSubmitter or NorveTroResultHandler
 * first, and drive the store, navigators and view models directly. They check the outcome through
 * the latest value of NavigationEventSource's StateFlow, or answer dialogs through handlers taken
 * from HandlerManagerImpl registries by key. A few tests start MainActivity instead and follow the
 * wizard through its fragments.
 */
package com.valvinex.norveTro

import android.app.Application
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import com.valvinex.AccessToken
import com.valvinex.AuthTokens
import com.valvinex.NetworkManager
import com.valvinex.R
import com.valvinex.RefreshToken
import com.valvinex.RefreshTokenStorage
import com.valvinex.arch.managers.actions.NavDirectionsAction
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.environment.domain.EnvironmentConfig
import com.valvinex.environment.domain.LoadEnvironment
import com.valvinex.environment.domain.LoadUserUseCase
import backend.ProfileState
import backend.profile
import backend.slots
import backend.StandInVisit
import backend.visits
import com.valvinex.visits.managers.DebtManager
import com.valvinex.visits.managers.VisitsAnalyticsCallback
import com.valvinex.norveTro.domain.GetNorveTroPatient
import com.valvinex.norveTro.domain.NorveTroStateProvider
import com.valvinex.norveTro.domain.NorveTroStore
import com.valvinex.norveTro.domain.SpecialtyAllowanceChecker
import com.valvinex.norveTro.domain.SpecialtyAllowanceChecker.SpecialtyCheckResult
import com.valvinex.specialty.domain.models.ProgramServiceAppointmentType
import programservice.ProgramService
import com.valvinex.norveTro.domain.TelemedFlowType
import com.valvinex.patients.domain.PatientsOnRefreshAction
import com.valvinex.patients.domain.PatientsStore
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import com.valvinex.norveTro.screens.NorveTroStartFragmentArgs
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import com.valvinex.arch.managers.handlers.HandlerManagerImpl
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.ScreenState
import com.valvinex.norveTro.screens.compose.SelectPatientDialogItem
import com.valvinex.patients.domain.models.FamilyPerson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import navigation.NorveTroNavigator
import com.valvinex.arch.managers.actions.ActionManager
import com.valvinex.arch.managers.actions.AlertDialogAction
import com.valvinex.arch.managers.actions.ExitScreenActionTo
import com.valvinex.arch.managers.navigator.NavigationFlows
import com.valvinex.norveTro.domain.NorveTroNavigator2
import com.valvinex.norveTro.domain.VerifyPreSelectedSpecialityUseCase
import com.valvinex.norveTro.domain.VerifyPreSelectedSpecialityUseCase.SpecialtyCheckResult as SpecialtyCheck
import com.valvinex.analytics.FlowType
import com.valvinex.norveTro.domain.KmmNorveTroStateHolder
import com.valvinex.norveTro.domain.NorveTroStateHolder
import com.valvinex.norveTro.domain.NorveTroSubmitter
import com.valvinex.norveTro.domain.NorveTroRequestSender
import com.valvinex.norveTro.domain.NorveTroFlowStarter
import norvetro.navigation.NorveTroNavIds
import backend.giveProgram
import com.valvinex.norveTro.dialogs.ServicePeriodNotStartedDialog
import com.valvinex.norveTro.screens.NorveTroStartFragment
import java.time.Duration
import java.time.Instant
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import app.booking.slots.Slot
import com.valvinex.norveTro.analytics.AppointmentType
import com.valvinex.norveTro.domain.NorveTroPresenter
import com.valvinex.norveTro.domain.NorveTroResultHandler
import com.valvinex.norveTro.domain.SpecialtyNavigator
import com.valvinex.norveTro.model.WizardPath
import com.valvinex.norveTro.screens.SpecialtyFragmentArgs
import com.valvinex.norveTro.screens.SpecialtyFragment
import com.valvinex.norveTro.domain.NorveTroInfoProvider
import com.valvinex.norveTro.screens.slots.root.SlotsViewModel
import com.valvinex.norveTro.domain.SummaryNavigator
import com.valvinex.norveTro.domain.NorveTroUseCaseImpl.SummaryViewType
import com.valvinex.arch.managers.navigator.ValueSink
import com.valvinex.arch.managers.navigator.FlowGate
import com.valvinex.norveTro.domain.NorveTroUseCaseImpl
import app.booking.slots.SlotFullDoctor
import app.config.FamilySlot
import app.config.SlotsManager
import com.valvinex.norveTro.screens.AddressViewModel
import com.valvinex.norveTro.domain.DateTimeNavigator
import specialtymanager.SavedSpecialty

/**
 * The make-visit wizard, on the stand-in backend with the patient signed in: its deeplinks
 * open the wizard's start screen with the visit kind they name, and the wizard books for the patient
 * alone or offers the family to choose from.
 */
@RunWith(AppTestRunner::class)
class MakeVisitTest {
    /**
     * A fresh backend for each test instance, started in setUp and stopped in tearDown.
     */
    private val backend = StandInBackend()
    /**
     * As a getter, this resolves the global Koin on every use rather than keeping one instance.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        backend.start()
        // The debt test adds a visit with this same status back and then reloads the user, so
        // DebtManager reports a debt only there.
        backend.visits.removeAll { it.status == "waiting_for_payment" } // no debt unless a test gives one
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppHarness.useLocalBackend(app)
        // Resolved before the callbacks are read on the next line, so any network callback it
        // registers with ConnectivityManager is among those told the network is up.
        koin.get<NetworkManager>()
        // Robolectric's shadow exposes the callbacks registered so far, and each one gets
        // onAvailable with a new shadow network.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            .forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // The issued pair is saved as AuthTokens, so the loads below and every later request run
        // signed in.
        val (access, refresh) = backend.issueTokens()
        koin.get<RefreshTokenStorage>().save(AuthTokens(AccessToken(access), RefreshToken(refresh)))
        runBlocking {
            // An Arrow Either: anything but Right fails the setup here, before the config and user
            // loads that follow it.
            assertTrue(koin.get<LoadEnvironment>().invoke().isRight())
            koin.get<EnvironmentConfig>().invoke()
            koin.get<LoadUserUseCase>().invoke()
        }
    }

    @After
    fun tearDown() = backend.stop()

    /** Handles [link] and returns the start screen's arguments that the navigator was handed. */
    private fun open(link: String): NorveTroStartFragmentArgs {
        // handleNow returns whether the link was handled, and the link itself is the assertion
        // message, so a failure names it.
        assertTrue(link, koin.get<DeeplinkHandler>().handleNow(link, DeeplinkSource.Other, false, null))
        // Only the current value of the StateFlow is visible, so this reads the last navigation
        // event; any earlier one from the same call has been overwritten.
        val action = (koin.get<NavigationEventSource>().events as StateFlow<*>).value as NavDirectionsAction
        // Every wizard link checked here must lead to the norveTroStart action before its
        // arguments are read.
        assertEquals(R.id.norveTroStart, action.directions.actionId)
        // The start screen's arguments are rebuilt from the action's bundle, exactly as the
        // fragment would receive them.
        return NorveTroStartFragmentArgs.fromBundle(action.directions.arguments)
    }

    /** The wizard's scope, as the start screen opens it on its graph's back stack entry (with its coroutine scope). */
    private fun wizardScope(): Scope = koin.createScope("wizard-test", named("make_visit"))
        .apply { declare<CoroutineScope>(CoroutineScope(Dispatchers.Unconfined)) }

    /** The specialty step that follows the start (a NorveTroSubmitter) is not in the build: one that notes the patient is handed in. */
    private fun handInTheSpecialtyStep(): List<String> {
        // Captured by the submitter below and returned, so the caller sees each later submit in
        // it.
        val submittedFor = mutableListOf<String>()
        // The definition is added to the "make_visit" scope. Every test that calls this does so
        // before wizardScope creates the scope.
        loadKoinModules(module {
            scope(named("make_visit")) {
                // Scoped, so each wizard scope builds one submitter and holds on to it.
                scoped<NorveTroSubmitter> {
                    val store = get<NorveTroStore>()
                    // The store is taken when the submitter is built, but patientUuid is read at
                    // each submit, so a patient picked later is the one recorded.
                    object : NorveTroSubmitter { override suspend fun submit() { submittedFor += store.patient.patientUuid } }
                }
            }
        })
        // A live list: submits that happen after this returns still show up in it.
        return submittedFor
    }

    /** The clinics step (the NorveTroResultHandler) is not in the build: one that notes it was asked is handed in. */
    private fun handInTheBookingAndTheClinicsStep(): List<String> {
        // Collects one "clinics" entry for each time the result handler is asked.
        val asked = mutableListOf<String>()
        loadKoinModules(module {
            scope(named("make_visit")) {
                scoped<NorveTroResultHandler> {
                    // Runs the caller's beforeNavigation first and only then notes the call, so
                    // the order matches a real handler's work before it navigates.
                    object : NorveTroResultHandler { override fun handleResult(beforeNavigation: () -> Unit) { beforeNavigation(); asked += "clinics" } }
                }
            }
        })
        // Returned live, so the test can compare it after driving the specialty step.
        return asked
    }

    /** A start with no specialty opens the specialty screen for the patient; a chosen one goes on to the clinics, none to the date and time. */
    @Test
    fun theSpecialtyStepOpensForThePatientAndGoesOnWithTheChoice() = runBlocking {
        // Registered before the scope exists, so the scope's result handler is the recording one.
        val asked = handInTheBookingAndTheClinicsStep()
        val scope = wizardScope()
        val events = koin.get<NavigationEventSource>().events as StateFlow<*>
        // Polls until PatientsStore holds a Right; startFlow needs the family to decide between
        // the patient alone and a choice.
        assertTrue("family loaded", AppHarness.runUntil { koin.get<PatientsStore>().patientState.isRight() })
        // No specialty and an offline kind: the start should open the specialty picker.
        scope.get<NorveTroFlowStarter>().startFlow(FlowType.new_appointment, null, null, TelemedFlowType.OFFLINE, "opener", null)
        val open = (events.value as NavDirectionsAction).directions
        assertEquals(R.id.actionToSelectSpecialtyFragment, open.actionId)
        // The specialty screen gets only a handler id; the data it needs is registered under that
        // id in the saved specialties.
        val handlerId = SpecialtyFragmentArgs.fromBundle(open.arguments).handlerId
        val forScreen = koin.get<config.ConfigProvider>().savedSpecialties().peekHandler(handlerId) as SavedSpecialty
        // The entry is for the signed-in patient, with its flag false.
        assertEquals(listOf(backend.user.patientUuid, false), listOf(forScreen.patientUuid(), forScreen.isFlagged()))

        val step = scope.get<SpecialtyNavigator>()
        val form = scope.get<NorveTroStateProvider>().formData
        // A clinic-only service: the step asks the result handler once, so asked becomes
        // ["clinics"], and the form records HAS_SPECIALTY with uuid "s-1".
        step.from(ProgramService("s-1", "Surgeon", 1, null, listOf(ProgramServiceAppointmentType.CLINIC)))
        assertEquals(listOf("clinics"), asked)
        assertEquals(listOf(WizardPath.HAS_SPECIALTY, "s-1"), listOf(form.path, form.specialty.uuid))
        // No specialty: the wizard goes on by toConsultation instead of asking the result handler.
        step.from(null)
        assertEquals(R.id.toConsultation, (events.value as NavDirectionsAction).directions.actionId)
        // The form is read again from the provider after this step instead of reusing the earlier
        // reference.
        val noSpecialty = scope.get<NorveTroStateProvider>().formData
        assertEquals(listOf(WizardPath.NO_SPECIALTY, AppointmentType.dont_know), listOf(noSpecialty.path, noSpecialty.appointmentType))
    }

    /** A home visit without a specialty asks for the address after the date and time; what is entered, or the policy's address when nothing is, goes on to the summary, which sends it to the chat. */
    @Test
    fun theAddressStepTakesTheEnteredAddressOrThePolicyOneOnToTheSummary() {
        // Registered so the scope's result handler is the recording one, although this test never
        // reads its notes.
        handInTheBookingAndTheClinicsStep()
        val scope = wizardScope()
        val events = koin.get<NavigationEventSource>().events as StateFlow<*>
        // Re-reads the latest event at each call, so one lambda serves every check below.
        val actionId = { (events.value as NavDirectionsAction).directions.actionId }
        scope.get<NorveTroStore>().apply {
            updatePatient(FamilyPerson("35", null, "Anna Testova", "p-1", backend.user.patientUuid, FamilyPerson.RelationType.SELF_PATIENT))
            startFlow(null, null, TelemedFlowType.OFFLINE)
        }
        // No specialty sets the path for the date-and-time step that follows.
        scope.get<SpecialtyNavigator>().from(null)
        // The date-and-time text is handed in as it stands; it later reaches the form unchanged.
        scope.get<DateTimeNavigator>().from("завтра утром", false)
        // toSpecialty is the action this wizard takes from the date and time on to the address;
        // the intervals UI test likewise sees AddressFragment after it.
        assertEquals(R.id.toSpecialty, actionId())

        val address = scope.get<AddressViewModel>()
        // The view model reads the address from this flow's current value when the address is
        // confirmed.
        address.addressFlow.value = "ул. Ленина, 1"
        address.onConfirmAddress()
        assertEquals(R.id.toFinish, actionId())
        // Both the typed address and the date-and-time text handed in earlier are in the form
        // after confirming.
        assertEquals(listOf("ул. Ленина, 1", "завтра утром"), scope.get<NorveTroStateProvider>().formData.let { listOf(it.address, it.intDateTime) })
        // An empty entry counts as none, so the confirm below puts the policy's address in the
        // form.
        address.addressFlow.value = ""
        address.onConfirmAddress()
        // This replaces the typed address, so the chat message checked below carries the policy
        // one.
        assertEquals("Адрес по полису «Пример»", scope.get<NorveTroStateProvider>().formData.address)

        // The summary sends the request without a specialty to the chat as a medical question.
        scope.get<SummaryNavigator>().trackFrom()
        // Sending to the chat runs asynchronously, so the test waits up to ten seconds for the
        // global chat action.
        assertTrue(AppHarness.runUntil(10_000) { (events.value as? NavDirectionsAction)?.directions?.actionId == R.id.actionGlobalChatFragment })
        val chat = (events.value as NavDirectionsAction).directions
        // With no specialty chosen, the chat topic is medical_question.
        assertEquals("medical_question", chat.arguments.getString("topicSlug"))
        // The message includes the address last confirmed, which is the policy one, not the typed
        // one.
        assertTrue(chat.arguments.getString("message")!!.contains("Адрес по полису «Пример»"))
    }

    /**
     * An online slot confirmed on the slots screen goes to the summary as a telemed
     * booking, which books the slot on the stand-in once the patient accepts that no sick leave
     * comes with it, and opens the booking's success screen.
     */
    @Test
    fun aConfirmedOnlineSlotGoesToTheSummaryAndIsBookedOnceAccepted() = runBlocking {
        // Registered so the scope's result handler is the recording one; its notes are not read
        // here.
        handInTheBookingAndTheClinicsStep()
        val scope = wizardScope()
        val events = koin.get<NavigationEventSource>().events as StateFlow<*>
        assertTrue("family loaded", AppHarness.runUntil { koin.get<PatientsStore>().patientState.isRight() })
        // An online start with no specialty goes to the slots screen, whose view model is resolved
        // on the next line.
        scope.get<NorveTroFlowStarter>().startFlow(FlowType.new_appointment, null, null, TelemedFlowType.ONLINE, "opener", null)
        assertEquals("Онлайн-консультация", scope.get<SlotsViewModel>().title)
        // Read only after SlotsViewModel has been resolved; the debt test resolves that view model
        // just before reading the same key.
        val handler = koin.get<SlotsManager>().registry.peekHandler("SlotsNavigator.online_slots") as FamilySlot
        // Seven days of schedule from now for the patient, through the app's own API; the Either
        // must be Right, and the first slot is booked.
        val slot = (koin.get<slots.SlotsRemoteApi>().scheduleSlots(kotlinx.datetime.Clock.System.now(), 7, null, null, backend.user.patientUuid) as arrow.core.Either.Right).value.first()
        // Checks the backend's own record of that slot, not the app's state.
        val booked = { backend.slots.single { it.uuid == slot.uuid }.bookedBy == backend.user.patientUuid }
        // Binding the slot with the handler's own secondary params completes the slots step and
        // leads to the summary.
        handler.bindSlot(slot, handler.secondaryParams!!)
        assertEquals(R.id.toFinish, (events.value as NavDirectionsAction).directions.actionId)
        assertEquals(AppointmentType.online_slot, scope.get<NorveTroStateProvider>().formData.appointmentType)

        val summary = scope.get<SummaryNavigator>()
        // An online slot makes the summary a telemed booking titled for the patient themself.
        assertEquals(listOf(SummaryViewType.TelemedBooking, "Запись для вас"), listOf(summary.getSummaryViewType(), summary.getTitle()))
        summary.trackFrom()
        // trackFrom alone books nothing: the booking waits for the sick-leave prompt's answer.
        assertEquals(false, booked())
        ((koin.get<DialogManager>().errorHandler as HandlerManagerImpl).peekHandler("SummaryNavigator.sick_list") as ValueSink).onError(null)
        // Answering the prompt through its ValueSink under "SummaryNavigator.sick_list" lets the
        // booking go through, which is polled because it runs asynchronously.
        assertTrue("booked", AppHarness.runUntil { booked() })
        // The success screen follows the booking.
        assertTrue(AppHarness.runUntil { (events.value as? NavDirectionsAction)?.directions?.actionId == R.id.action_global_slots_success })
    }

    /** A patient in debt who picks an online slot is sent to pay first; the summary opens once the debt is paid. */
    @Test
    fun anOnlineSlotPickedInDebtGoesToTheSummaryOnlyOnceTheDebtIsPaid() = runBlocking {
        handInTheBookingAndTheClinicsStep()
        // An unpaid visit of 1500 puts the patient in debt.
        backend.visits += StandInVisit("v-debt", java.time.Instant.now(), "Blood test", "Clinic on Mira", null, "waiting_for_payment", totalPrice = 1500f)
        // The user is reloaded so DebtManager learns of the new visit; debtState is then polled
        // until it turns true.
        koin.get<LoadUserUseCase>().invoke()
        val debt = koin.get<DebtManager>()
        assertTrue(AppHarness.runUntil { debt.debtState.value })
        val scope = wizardScope()
        val events = koin.get<NavigationEventSource>().events as StateFlow<*>
        assertTrue("family loaded", AppHarness.runUntil { koin.get<PatientsStore>().patientState.isRight() })
        scope.get<NorveTroFlowStarter>().startFlow(FlowType.new_appointment, null, null, TelemedFlowType.ONLINE, "opener", null)
        // Resolved only for what building it does; its value is not used.
        scope.get<SlotsViewModel>()
        val handler = koin.get<SlotsManager>().registry.peekHandler("SlotsNavigator.online_slots") as FamilySlot
        val slot = (koin.get<slots.SlotsRemoteApi>().scheduleSlots(kotlinx.datetime.Clock.System.now(), 7, null, null, backend.user.patientUuid) as arrow.core.Either.Right).value.first()
        handler.bindSlot(slot, handler.secondaryParams!!)
        // In debt, the same bindSlot leads to the debt graph instead of the summary.
        assertEquals(R.id.action_global_debt_graph, (events.value as NavDirectionsAction).directions.actionId)
        ((debt.handlers as HandlerManagerImpl).peekHandler("VisitsDebtNavigatorvisits_debt") as VisitsAnalyticsCallback).onSuccess(slot)
        // Reporting the payment through the handler kept under "VisitsDebtNavigatorvisits_debt"
        // lets the wizard go on to the summary.
        assertTrue(AppHarness.runUntil { (events.value as? NavDirectionsAction)?.directions?.actionId == R.id.toFinish })
    }

    /** An unknown preselected specialty is refused with a notice, and closing the notice leaves the wizard. */
    @Test
    fun anUnknownPreselectedSpecialtyIsRefusedAndItsNoticeClosesTheWizard() = runBlocking {
        handInTheBookingAndTheClinicsStep()
        val scope = wizardScope()
        val events = koin.get<NavigationEventSource>().events as StateFlow<*>
        assertTrue("family loaded", AppHarness.runUntil { koin.get<PatientsStore>().patientState.isRight() })
        // Resolved before the start, and the result is discarded.
        scope.get<NorveTroInfoProvider>()
        // This uuid is not in the patient's program, so the start opens the info dialog instead of
        // a step.
        scope.get<NorveTroFlowStarter>().startFlow(FlowType.new_appointment, "no-such-specialty", null, TelemedFlowType.OFFLINE, "opener", null)
        assertEquals(R.id.actionGlobalInfoDialog, (events.value as NavDirectionsAction).directions.actionId)
        ((koin.get<DialogManager>().promptHandler as HandlerManagerImpl).peekHandler(NorveTroUseCaseImpl.unsupportedDialogKey) as FlowGate).reset()
        // Resetting the dialog's FlowGate exits to make_visit_graph, which closes the wizard.
        assertEquals(ExitScreenActionTo(R.id.make_visit_graph, true), events.value)
    }

    @Test
    fun wizardDeeplinksOpenTheStartScreenForTheirVisitKind() {
        // The telemed link gives ONLINE and passes its uuid, name and comment through to the start
        // screen's arguments.
        val telemed = open("valvinex://wizard_telemed?speciality_uuid=s-1&speciality_name=Therapist&comment=cough")
        assertEquals(TelemedFlowType.ONLINE, telemed.telemedFlowType)
        assertEquals(listOf("s-1", "Therapist", "cough"), listOf(telemed.specialityUuid, telemed.specialityName, telemed.comment))
        // The clinic link always means an offline visit.
        assertEquals(TelemedFlowType.OFFLINE, open("valvinex://wizard_clinic").telemedFlowType)
        // make_visit reads the kind from flow_type; without it the kind is left to the wizard.
        assertEquals(TelemedFlowType.ONLINE, open("valvinex://make_visit?flow_type=telemed").telemedFlowType)
        // With no flow_type given, the start screen gets UNDEFINED.
        assertEquals(TelemedFlowType.UNDEFINED, open("valvinex://make_visit").telemedFlowType)
    }

    @Test
    fun patientAloneIsFoundAndAFamilyIsOfferedToChoose() = runBlocking {
        // The scope is created before the family has loaded; getPatient is only called after the
        // wait below.
        val getPatient = wizardScope().get<GetNorveTroPatient>()
        assertTrue("family loaded", AppHarness.runUntil { koin.get<PatientsStore>().patientState.isRight() })
        // With no children, the patient alone is Found, and it is the signed-in user.
        val self = (getPatient() as GetNorveTroPatient.Result.Found).person
        assertEquals(backend.user.patientUuid, self.patientUuid)

        // A child is added to the backend's profile; the app sees it only after the refresh
        // actions below.
        backend.profile.children += ProfileState.Child("Ivan", "Testov", "2015-03-01")
        // Every registered refresh action is run, so PatientsStore reloads the family.
        koin.getAll<PatientsOnRefreshAction>().forEach { it() }
        assertTrue("family with the child", AppHarness.runUntil { koin.get<PatientsStore>().patientState.getOrNull()?.children?.size == 1 })
        val choice = getPatient() as GetNorveTroPatient.Result.Choice
        // The choice lists the patient first and then the child.
        assertEquals(listOf(backend.user.patientUuid, backend.profile.children[0].uuid), choice.person.map { it.patientUuid })
    }

    @Test
    fun onlineVisitNeedsASpecialtyWithTelemed() {
        // Each startFlow below resets the kind that checkSpecialty judges against.
        val scope = wizardScope()
        val checker = scope.get<SpecialtyAllowanceChecker>()
        val clinicOnly = ProgramService("s-1", "Surgeon", 1, null, listOf(ProgramServiceAppointmentType.CLINIC))
        val telemed = clinicOnly.copy(supportedAppointmentTypes = listOf(ProgramServiceAppointmentType.TELEMED))

        scope.get<NorveTroStore>().startFlow("s-1", null, TelemedFlowType.ONLINE)
        // Online with a clinic-only service is refused.
        assertEquals(SpecialtyCheckResult.InvalidSpecialty, checker.checkSpecialty(clinicOnly))
        // Online with a telemed service goes on to the clinic and doctor choice, with its flag
        // true.
        assertEquals(SpecialtyCheckResult.SelectClinicAndDoctor(telemed, true), checker.checkSpecialty(telemed))
        // Online with no specialty goes to the duty therapist.
        assertEquals(SpecialtyCheckResult.MakeDutyTherapistAppointmentSpecialty, checker.checkSpecialty(null))

        scope.get<NorveTroStore>().startFlow("s-1", null, TelemedFlowType.OFFLINE)
        // Offline, the same clinic-only service is accepted, with the flag false.
        assertEquals(SpecialtyCheckResult.SelectClinicAndDoctor(clinicOnly, false), checker.checkSpecialty(clinicOnly))
    }

    @Test
    fun steppingBackPopsTheWizardStatesDownToTheOneAsked() {
        // Each start pushes a new state, and getState returns the top one.
        val scope = wizardScope()
        val holder = scope.get<NorveTroStateProvider>()
        val store = scope.get<NorveTroStore>()
        holder.start()
        store.getState().address = "first"
        holder.start()
        store.getState().address = "second"
        // The stack is now "first", "second" and a fresh top. The search below skips "second" and
        // matches "first", pops back to it, and returns true.
        holder.start()

        // Only the states below the top are searched; the top itself does not count.
        assertTrue(holder.processEvent { it.address == "first" })
        assertEquals("first", store.getState().address)
        // With "first" now on top, nothing below it matches, so the second search returns false.
        assertEquals(false, holder.processEvent { it.address == "first" })
    }

    @Test
    fun onlyTheFirstStepPopsBackToTheWizardAndAPatientIsPickedFromTheFamily() {
        // Each navigation below replaces the StateFlow's value, so each check reads only the step
        // just taken.
        val navigator = wizardScope().get<NorveTroNavigator>()
        val events = koin.get<NavigationEventSource>().events as StateFlow<*>
        navigator.navigateToSpecialtyStep()
        // The specialty step pops back to make_visit_graph.
        assertEquals(R.id.make_visit_graph, (events.value as NavDirectionsAction).args?.popUpToId)
        navigator.navigateToNoSpecialty()
        // The no-specialty step carries no navigation args, so nothing is popped.
        assertNull((events.value as NavDirectionsAction).args)

        val self = FamilyPerson("35", null, "Anna Testova", "p-1", "u-1", FamilyPerson.RelationType.SELF_PATIENT)
        val child = self.copy(fullName = "Ivan Testov", patientUuid = "u-2", relationType = FamilyPerson.RelationType.CHILD)
        var picked: FamilyPerson? = null
        // The callback receives the picked person; Unconfined runs it at once, so picked is set by
        // the time bind returns.
        navigator.selectPatient(listOf(self, child), { picked = it }, CoroutineScope(Dispatchers.Unconfined))
        val dialog = (events.value as NavDirectionsAction).directions
        // Picking a patient opens the global recycler dialog, whose state is registered under the
        // handlerId in its arguments.
        assertEquals(R.id.action_global_recycler_dialog, dialog.actionId)
        val screen = (koin.get<DialogManager>().recyclerHandler as HandlerManagerImpl)
            .peekHandler(dialog.arguments.getString("handlerId")!!) as ScreenState
        val items = (screen.state as StateFlow<*>).value as List<*>
        // Items follow the list handed in, so index 1 is the child.
        screen.bind(items[1] as SelectPatientDialogItem, null)
        // Binding the child's item hands that same person to the callback.
        assertEquals(child, picked)
    }

    /**
     * The wizard's start as NorveTroStartViewModel runs it, for the patient alone or the one picked.
     */
    @Test
    fun theWizardStartsForItsKindAndGoesOnWithThePatientAloneOrThePickedOne() = runBlocking {
        // Registered before the scope so the start's submit is recorded.
        val submittedFor = handInTheSpecialtyStep()
        val scope = wizardScope()
        val store = scope.get<KmmNorveTroStateHolder>()
        val start = scope.get<NorveTroFlowStarter>()
        assertTrue("family loaded", AppHarness.runUntil { koin.get<PatientsStore>().patientState.isRight() })

        // With a preselected specialty and no children, the start submits for the patient alone at
        // once.
        start.startFlow(FlowType.new_appointment, "s-1", "Therapist", TelemedFlowType.OFFLINE, "opener", null)
        assertEquals(listOf(backend.user.patientUuid), submittedFor)
        // With a specialty, the reason asked is the one that asks to choose a reason.
        assertEquals(NorveTroNavIds.STRING_CHOOSE_REASON, scope.get<NorveTroStateHolder>().reasonFlow.value)
        // The specialty id and the given name are stored in specialtyId and doctorId respectively.
        assertEquals(listOf("s-1", "Therapist"), listOf(store.specialtyId, store.doctorId))

        backend.profile.children += ProfileState.Child("Ivan", "Testov", "2015-03-01")
        koin.getAll<PatientsOnRefreshAction>().forEach { it() }
        assertTrue("family with the child", AppHarness.runUntil { koin.get<PatientsStore>().patientState.getOrNull()?.children?.size == 1 })
        // Without a specialty, the reason asked is the medical issue; with a child in the family,
        // a patient dialog opens instead of an immediate submit.
        start.startFlow(FlowType.new_appointment, null, null, TelemedFlowType.ONLINE, "opener", null)
        assertEquals(NorveTroNavIds.STRING_MEDICAL_ISSUE, scope.get<NorveTroStateHolder>().reasonFlow.value)
        val dialog = ((koin.get<NavigationEventSource>().events as StateFlow<*>).value as NavDirectionsAction).directions
        val screen = (koin.get<DialogManager>().recyclerHandler as HandlerManagerImpl)
            .peekHandler(dialog.arguments.getString("handlerId")!!) as ScreenState
        // The child's item is found by uuid rather than by position.
        val child = ((screen.state as StateFlow<*>).value as List<*>).map { it as SelectPatientDialogItem }
            .single { it.person.patientUuid == backend.profile.children[0].uuid }
        screen.bind(child, null)
        // The submit after a pick is polled; it becomes the second entry, after the patient's from
        // the first start.
        assertTrue(AppHarness.runUntil { submittedFor.size == 2 })
        assertEquals(backend.profile.children[0].uuid, submittedFor[1])
    }

    /**
     * The wizard's start from the app's screens: the clinic deeplink opens the start screen, which tells a patient
     * whose program has not begun that it begins later (ServicePeriodNotStartedDialog) and goes
     * on with the patient.
     */
    @Test
    fun theStartScreenOpensFromItsDeeplinkAndTellsWhenTheProgramBegins() {
        backend.giveProgram()
        // The active slot's start_date moves ten days ahead, so the program has not begun.
        backend.user.activeSlot = JsonObject(backend.user.activeSlot!! + ("start_date" to JsonPrimitive(Instant.now().plus(Duration.ofDays(10)).toString())))
        // The environment and user are reloaded so the app sees the new start date before the
        // activity starts.
        runBlocking { koin.get<LoadEnvironment>().invoke(); koin.get<LoadUserUseCase>().invoke() }
        // Registered before the activity starts, so the start screen's submit is recorded.
        val submittedFor = handInTheSpecialtyStep()
        val (activity, host) = AppHarness.startMainActivity()

        assertTrue(koin.get<DeeplinkHandler>().handleNow("valvinex://wizard_clinic", DeeplinkSource.Other, false, null))
        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.any { it is NorveTroStartFragment } })
        val start = host.childFragmentManager.fragments.filterIsInstance<NorveTroStartFragment>().single()
        // The dialog is a child of the start fragment and counts only once its view exists.
        assertTrue(AppHarness.runUntil { start.childFragmentManager.fragments.any { it is ServicePeriodNotStartedDialog && it.view != null } })
        val dialog = start.childFragmentManager.fragments.filterIsInstance<ServicePeriodNotStartedDialog>().single()
        val later = activity.getString(R.string.make_visit_service_period_not_started, activity.getString(R.string.make_visit_service_period_default))
        // The text must differ from the one built with the default period, which shows that a
        // specific start was filled in.
        assertTrue(dialog.binding.description.text.isNotEmpty() && dialog.binding.description.text.toString() != later)
        // The dialog does not stop the wizard: it still submits for the patient.
        assertTrue(AppHarness.runUntil { submittedFor == listOf(backend.user.patientUuid) })
    }

    /** The specialty step from the app's screens: the clinic deeplink's start goes on to the specialty screen, where a tapped specialty opens the clinics list with the wizard's clinics step. */
    @Test
    fun theStartGoesOnToTheSpecialtyScreenWhereATappedOneGoesOnToTheClinics() {
        backend.giveProgram()
        // The program is given and reloaded so the specialty list has entries to tap.
        runBlocking { koin.get<LoadEnvironment>().invoke(); koin.get<LoadUserUseCase>().invoke() }
        val (activity, host) = AppHarness.startMainActivity()

        assertTrue(koin.get<DeeplinkHandler>().handleNow("valvinex://wizard_clinic", DeeplinkSource.Other, false, null))
        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.any { it is SpecialtyFragment && it.view != null } })
        val list = host.childFragmentManager.fragments.filterIsInstance<SpecialtyFragment>().single().binding.recyclerView
        // Waits until the first row is bound before clicking it.
        assertTrue("specialties shown", AppHarness.runUntil { list.findViewHolderForAdapterPosition(0) != null })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The tapped specialty opens the clinics list.
        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.any { it is com.valvinex.clinics.screens.clinic.list.ClinicsFragment && it.view != null } })
        // The list's title is the one the wizard's clinics step (ClinicsNavigator's handler) gives it.
        assertTrue(AppHarness.runUntil { AppHarness.screenTexts(activity).contains(activity.getString(R.string.make_visit_clinics_title)) })
    }

    /** The wizard start's preselected specialty (a deeplink's speciality_uuid and name): found for the patient, checked, shown by that name. */
    @Test
    fun aPreselectedSpecialtyIsFoundCheckedAndShownByItsGivenName() = runBlocking {
        val scope = wizardScope()
        val store = scope.get<NorveTroStore>()
        // verify reads the specialty id, name and kind set by the most recent startFlow.
        val verify = scope.get<VerifyPreSelectedSpecialityUseCase>()
        val self = FamilyPerson("35", null, "Anna Testova", "p-1", backend.user.patientUuid, FamilyPerson.RelationType.SELF_PATIENT)
        store.updatePatient(self)
        store.startFlow(null, null, TelemedFlowType.OFFLINE)
        // No preselected specialty asks the patient to select one.
        assertEquals(SpecialtyCheck.SelectSpecialty, verify())
        store.startFlow("no-such-specialty", null, TelemedFlowType.OFFLINE)
        assertEquals(SpecialtyCheck.InvalidSpecialty, verify())

        // A name-based UUID is the same for the same name every time, so this id is fixed for
        // "Surgeon".
        val surgeon = java.util.UUID.nameUUIDFromBytes("Surgeon".toByteArray()).toString()
        store.startFlow(surgeon, "Хирург у дома", TelemedFlowType.OFFLINE)
        val selected = verify() as SpecialtyCheck.SpecialtySelected
        // The given name replaces the service's own title, and this clinic-only service reports no
        // telemed.
        assertEquals(listOf(surgeon, "Хирург у дома", false), listOf(selected.specialty.uuid, selected.specialty.title, selected.isSpecialtySupportsTelemed))
        // A clinic-only specialty cannot be had online.
        store.startFlow(surgeon, null, TelemedFlowType.ONLINE)
        assertEquals(SpecialtyCheck.InvalidSpecialty, verify())
    }

    @Test
    fun closingTheWizardAsksFirstAndLeavesItsGraphOnlyWhenConfirmed() {
        // Invoking the navigator asks before closing; it does not exit by itself.
        val close = wizardScope().get<NorveTroNavigator2>()
        val events = koin.get<NavigationEventSource>().events as StateFlow<*>
        close()
        // The confirmation is the last action replayed, and its handlerId finds its answers.
        val ask = koin.get<ActionManager>().actions.replayCache.last() as AlertDialogAction
        val answers = (koin.get<DialogManager>().alertHandler as HandlerManagerImpl).peekHandler(ask.handlerId) as NavigationFlows
        val before = events.value
        answers.primaryFlow(null)
        // The primary answer leaves the navigation events unchanged, so the wizard stays open.
        assertEquals(before, events.value)
        answers.secondaryFlow(null)
        // Only the secondary answer exits to make_visit_graph.
        assertEquals(ExitScreenActionTo(R.id.make_visit_graph, true), events.value)
    }

    /** The appeal text the summary sends with a request: only what was chosen, numbered in order. */
    @Test
    fun theAppealNumbersOnlyWhatWasChosenInItsOrder() = runBlocking {
        val scope = wizardScope()
        val child = FamilyPerson("10", null, "Ivan Testov", "p-2", "u-2", FamilyPerson.RelationType.CHILD)
        // The child is set after the online start; the text addresses a child and an online
        // consultation.
        scope.get<NorveTroStore>().apply { startFlow(null, null, TelemedFlowType.ONLINE); updatePatient(child) }
        val text = scope.get<NorveTroRequestSender>().sendRequest(
            ProgramService("s-1", "Терапевт", 1, null, emptyList()), "", "", null, "", "Кашель")
        assertEquals("Прошу записать ребёнка на онлайн-консультацию.\n1. Пациент: Ivan Testov\n" +
            "2. Специальность: Терапевт\n3. Комментарий: Кашель\n", text)
    }
}
