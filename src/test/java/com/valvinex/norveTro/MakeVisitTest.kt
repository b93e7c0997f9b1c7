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
import backend.P20State
import backend.p20
import com.valvinex.norveTro.domain.GetNorveTroPatient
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * P14, the make-visit wizard, on the stand-in backend with the patient signed in: J34's deeplinks
 * open the wizard's start screen with the visit kind they name, and the wizard books for the patient
 * alone or offers the family to choose from.
 */
@RunWith(AppTestRunner::class)
class MakeVisitTest {
    private val backend = StandInBackend()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        backend.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppHarness.useLocalBackend(app)
        koin.get<NetworkManager>()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            .forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        val (access, refresh) = backend.issueTokens()
        koin.get<RefreshTokenStorage>().save(AuthTokens(AccessToken(access), RefreshToken(refresh)))
        runBlocking {
            assertTrue(koin.get<LoadEnvironment>().invoke().isRight())
            koin.get<EnvironmentConfig>().invoke()
            koin.get<LoadUserUseCase>().invoke()
        }
    }

    @After
    fun tearDown() = backend.stop()

    /** Handles [link] and returns the start screen's arguments that the navigator was handed. */
    private fun open(link: String): NorveTroStartFragmentArgs {
        assertTrue(link, koin.get<DeeplinkHandler>().handleNow(link, DeeplinkSource.Other, false, null))
        val action = (koin.get<NavigationEventSource>().events as StateFlow<*>).value as NavDirectionsAction
        assertEquals(R.id.norveTroStart, action.directions.actionId)
        return NorveTroStartFragmentArgs.fromBundle(action.directions.arguments)
    }

    /** The wizard's scope, as the start screen opens it on its graph's back stack entry. */
    private fun wizardScope(): Scope = koin.createScope("wizard-test", named("make_visit"))

    @Test
    fun wizardDeeplinksOpenTheStartScreenForTheirVisitKind() {
        val telemed = open("valvinex://wizard_telemed?speciality_uuid=s-1&speciality_name=Therapist&comment=cough")
        assertEquals(TelemedFlowType.ONLINE, telemed.telemedFlowType)
        assertEquals(listOf("s-1", "Therapist", "cough"), listOf(telemed.specialityUuid, telemed.specialityName, telemed.comment))
        assertEquals(TelemedFlowType.OFFLINE, open("valvinex://wizard_clinic").telemedFlowType)
        // make_visit reads the kind from flow_type; without it the kind is left to the wizard.
        assertEquals(TelemedFlowType.ONLINE, open("valvinex://make_visit?flow_type=telemed").telemedFlowType)
        assertEquals(TelemedFlowType.UNDEFINED, open("valvinex://make_visit").telemedFlowType)
    }

    @Test
    fun patientAloneIsFoundAndAFamilyIsOfferedToChoose() = runBlocking {
        val getPatient = wizardScope().get<GetNorveTroPatient>()
        assertTrue("family loaded", AppHarness.runUntil { koin.get<PatientsStore>().patientState.isRight() })
        val self = (getPatient() as GetNorveTroPatient.Result.Found).person
        assertEquals(backend.user.patientUuid, self.patientUuid)

        backend.p20.children += P20State.Child("Ivan", "Testov", "2015-03-01")
        koin.getAll<PatientsOnRefreshAction>().forEach { it() }
        assertTrue("family with the child", AppHarness.runUntil { koin.get<PatientsStore>().patientState.getOrNull()?.children?.size == 1 })
        val choice = getPatient() as GetNorveTroPatient.Result.Choice
        assertEquals(listOf(backend.user.patientUuid, backend.p20.children[0].uuid), choice.person.map { it.patientUuid })
    }
}
