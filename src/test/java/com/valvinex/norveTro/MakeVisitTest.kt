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
import com.valvinex.norveTro.domain.TelemedFlowType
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
 * open the wizard's start screen with the visit kind they name.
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
}
