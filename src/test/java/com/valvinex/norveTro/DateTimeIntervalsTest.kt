package com.valvinex.norveTro

import android.app.Application
import android.net.ConnectivityManager
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.valvinex.AccessToken
import com.valvinex.AuthTokens
import com.valvinex.NetworkManager
import com.valvinex.RefreshToken
import com.valvinex.RefreshTokenStorage
import com.valvinex.environment.domain.LoadEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import app.clinics.slots.ClinicSlotParams
import app.clinics.slots.ClinicsManager
import app.home.items.SecondaryButtonItemDataSimple
import backend.StandInBackend
import backend.giveProgram
import clinics.Clinic
import clinics.WorkingHours
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.actions.NavDirectionsAction
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.environment.domain.EnvironmentConfig
import com.valvinex.environment.domain.LoadUserUseCase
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
import org.robolectric.Robolectric

/** J37: the wizard's date and time intervals (DateTimeIntervalsViewModel in the "make_visit" scope, on to the next step through DateTimeNavigator). */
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
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppHarness.useLocalBackend(app)
        koin.get<NetworkManager>()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            .forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        val (access, refresh) = backend.issueTokens()
        koin.get<RefreshTokenStorage>().save(AuthTokens(AccessToken(access), RefreshToken(refresh)))
        runBlocking {
            koin.get<LoadEnvironment>().invoke()
            koin.get<EnvironmentConfig>().invoke()
            koin.get<LoadUserUseCase>().invoke()
        }
    }

    @After
    fun tearDown() = backend.stop()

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
