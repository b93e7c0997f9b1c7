/*
 * Tests how ClinicsManager links a flow key to the handler registered under it. Each test
 * registers its handlers first, then builds the use cases or view models, which look those
 * handlers up by the same key. The list use case for "all" loads the backend's clinics, reports
 * the total through the handler's onCountChanged, and narrows the list when the title filter
 * changes. The actions view model writes a view-type change only into the keyed handler's own
 * flow. isSlotAvailable needs three things: a registered handler, a specialty on that handler, and
 * an integrated clinic that lists the specialty's uuid.
 */
package com.valvinex.clinics.domain

import app.clinics.slots.Clinic
import app.clinics.slots.ClinicsManager
import backend.StandInBackend
import backend.clinics
import clinics.ClinicLight
import clinics.ClinicSlotInfo
import com.valvinex.clinics.managers.clinics.ViewType
import com.valvinex.clinics.screens.clinic.list.ClinicListCallbacks
import com.valvinex.clinics.screens.clinic.list.ClinicsActionsViewModel
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import programservice.ProgramService

/**
 * The clinics list as the clinics screens reach it: a flow registers its handler in the app's
 * ClinicsManager, and the list use case reads the patient and filters from it, loads the clinics
 * from the stand-in backend and reports the count back; then the manager's slot rule.
 */
@RunWith(AppTestRunner::class)
class ClinicsManagerTest {
    /**
     * Each test instance gets a new backend; setUp starts it and signs the app in against it, and
     * tearDown stops it.
     */
    private val backend = StandInBackend()
    private val koin get() = GlobalContext.get()
    /**
     * The registered handlers and the attached use case run in this scope; tearDown cancels it
     * before stopping the backend, so no collector outlives the backend.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * By default the handler has no specialty and no view-type flow, so each test passes only what
     * it varies.
     */
    private fun Handler(specialty: ProgramService? = null, viewType: MutableStateFlow<ViewType>? = null) =
        TestClinicHandler(backend, specialty, viewType)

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
    fun listLoadsForTheRegisteredHandlerAndFollowsTheTitleFilter() {
        val manager = koin.get<ClinicsManager>()
        val handler = Handler()
        // Register first: ClinicsFilters and the use case below both resolve the handler through
        // the "all" key.
        manager.handlerManager.register("all", handler, scope)
        val filters = ClinicsFilters(manager, "all")
        val useCase = GetClinicsListUseCaseImpl(
            filters, koin.get(), koin.get(), koin.get(), manager, koin.get(),
            ClinicsListLocationUseCaseImpl(scope, koin.get(), koin.get()), "all",
        )
        useCase.attach(scope)

        // The items are null until the first load; runUntil returns whether the predicate came
        // true.
        assertTrue(AppHarness.runUntil { useCase.observeItems().value != null })
        assertEquals(backend.clinics.size, useCase.observeItems().value!!.size)
        // The count starts at -1, so reaching the backend's size shows that the use case reported
        // the loaded total to the handler.
        assertTrue(AppHarness.runUntil { handler.count == backend.clinics.size })

        // The assertions below expect the lower-case "arbat" to match exactly one clinic titled
        // "Dental clinic Arbat".
        filters.titleFilter.value = "arbat"
        assertTrue(AppHarness.runUntil { useCase.observeItems().value!!.size == 1 })
        assertEquals("Dental clinic Arbat", (useCase.observeItems().value!!.single() as ClinicLight).title)
    }

    @Test
    fun viewTypeSwitchGoesBetweenListAndMapInTheHandlersOwnState() {
        val manager = koin.get<ClinicsManager>()
        val flowState = MutableStateFlow(ViewType.LIST)
        // Only "wizard" gets a view-type flow; "profile" gets none, and the last assertion shows
        // that it still reads as LIST.
        manager.handlerManager.register("wizard", Handler(viewType = flowState), scope)
        manager.handlerManager.register("profile", Handler(), scope)
        val callbacks = object : ClinicListCallbacks {
            override fun getPrimaryCallback() = null
            override fun getSecondaryCallback() = null
        }
        val actions = ClinicsActionsViewModel(ClinicViewTypeHolder(manager, "wizard"), callbacks, manager, koin.get(), "wizard")

        // Each click toggles the "wizard" flow: LIST to MAP, then MAP back to LIST.
        actions.onViewTypeSwitchClicked()
        assertEquals(ViewType.MAP, flowState.value)
        actions.onViewTypeSwitchClicked()
        assertEquals(ViewType.LIST, flowState.value)
        assertEquals(ViewType.LIST, ClinicViewTypeHolder(manager, "profile").viewType.value)
    }

    @Test
    fun slotIsAvailableOnlyForTheHandlersSpecialtyAtAnIntegratedClinic() {
        val manager = koin.get<ClinicsManager>()
        val therapist = ProgramService.EMPTY.copy(uuid = "therapist")
        val integrated = ClinicSlotInfo("c1", true, listOf("therapist"))
        // Nothing is registered under "nobody", so the result is false even for an integrated
        // clinic.
        assertFalse(manager.isSlotAvailable(integrated, "nobody"))

        // This handler has a null specialty, so the result is false although the clinic lists
        // "therapist".
        manager.handlerManager.register("none", Handler(null), null)
        assertFalse(manager.isSlotAvailable(integrated, "none"))

        manager.handlerManager.register("therapist", Handler(therapist), null)
        // All three conditions hold here: integration is on, the service list is non-null, and it
        // contains "therapist". Each of the next two lines removes one condition and gets false.
        assertTrue(manager.isSlotAvailable(integrated, "therapist"))
        assertFalse(manager.isSlotAvailable(integrated.copy(hasMisIntegration = false), "therapist"))
        assertFalse(manager.isSlotAvailable(integrated.copy(misIntegrationServiceUuids = null), "therapist"))
    }
}
