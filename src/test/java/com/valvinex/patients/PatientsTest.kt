/*
 * Runs the patients domain use cases straight from Koin against StandInBackend, with no screen.
 * setUp starts the backend, points the app at it, reports a network, saves freshly issued tokens
 * and then loads the environment, config and user, in that order, so every test begins signed in.
 * Each test then calls one use case and compares its Either result with the state the backend
 * keeps, such as the user's email, the pending phone or the policy list.
 */
package com.valvinex.patients

import android.app.Application
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.patient.policy.PatientId
import arrow.core.Either
import backend.StandInBackend
import backend.profile
import com.valvinex.AccessToken
import com.valvinex.AuthTokens
import com.valvinex.NetworkManager
import com.valvinex.RefreshToken
import com.valvinex.RefreshTokenStorage
import com.valvinex.environment.domain.EnvironmentConfig
import com.valvinex.environment.domain.LoadEnvironment
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.patients.domain.PatientByIdLoader
import com.valvinex.patients.domain.PatientCardLoader
import com.valvinex.patients.domain.PatientInitLoader
import com.valvinex.patients.domain.PatientLoader
import com.valvinex.patients.domain.PatientsListProvider
import com.valvinex.patients.domain.PatientsStore
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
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
 * The profile's data path on the stand-in backend: the signed-in patient in the app's PatientsStore,
 * changing the email and phone, the policies and their downloads and adding
 * a child, through the use cases the app's Koin graph hands out.
 */
@RunWith(AppTestRunner::class)
class PatientsTest {
    private val backend = StandInBackend()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.useLocalBackend(ApplicationProvider.getApplicationContext<Application>())
        networkUp()
        val (access, refresh) = backend.issueTokens()
        koin.get<RefreshTokenStorage>().save(AuthTokens(AccessToken(access), RefreshToken(refresh)))
        runBlocking {
            val environment = koin.get<LoadEnvironment>().invoke()
            // The environment is printed into the failure message, so a Left shows its error.
            assertTrue("environment: $environment", environment.isRight())
            koin.get<EnvironmentConfig>().invoke()
            koin.get<LoadUserUseCase>().invoke()
        }
    }

    @After
    fun tearDown() = backend.stop()

    /** The device reports a network, as ConnectivityManager does to the app's NetworkManager. */
    private fun networkUp() {
        // Getting the NetworkManager first makes Koin create it, so its callback is registered
        // with ConnectivityManager before the shadow's callbacks are called; otherwise there could
        // be nothing to notify.
        koin.get<NetworkManager>()
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        // Each registered callback gets onAvailable with the same shadow network, id 1.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
    }

    @Test
    fun signedInPatientAndTheFamilyFillThePatientsStore() {
        val store = koin.get<PatientsStore>()
        assertEquals(backend.user.fullName, store.selectedPatient.getOrNull()?.fullName)
        // patientState is polled until it is Right, because it may still be loading when the store
        // is first read.
        assertTrue("family loaded", AppHarness.runUntil { store.patientState.isRight() })
        assertEquals(backend.user.patientUuid, store.patientState.getOrNull()!!.selfPatient.patientUuid)
    }

    @Test
    fun emailChangeIsStoredAndAnInvalidOneRefused() = runBlocking {
        val changeEmail = koin.get<PatientByIdLoader>()

        assertEquals(Either.Right(Unit), changeEmail.loadById("new.mail@example.com"))
        assertEquals("new.mail@example.com", backend.user.email)
        // A malformed address comes back Left, and the backend keeps the earlier email.
        assertTrue(changeEmail.loadById("not-an-email").isLeft())
        assertEquals("new.mail@example.com", backend.user.email)
    }

    @Test
    fun phoneChangeWaitsForTheSmsCode() = runBlocking {
        val result = koin.get<PatientCardLoader>().loadCard("+79001112233")

        // No phone is changed yet: the result carries the backend's verify link for this user, and
        // the number waits as the pending phone.
        assertEquals(backend.link("patients/${backend.user.patientUuid}/phone/verify/"), result.getOrNull()?.verifyUrl)
        assertEquals("+79001112233", backend.profile.pendingPhone)
    }

    @Test
    fun policiesLoadAndAnAddedChildGetsOne() = runBlocking {
        val child = backend.profile.addUnlinkedChild("Ivan", "Testov", "2015-03-01")
        val policies = koin.get<PatientInitLoader>()
        val first = policies.load()
        // Before linking there is one policy, with a null relationType, and adding relatives is
        // allowed.
        assertEquals("policies: $first", listOf(null), first.getOrNull()?.patientPolicies?.map { it.relationType })
        assertTrue(first.getOrNull()!!.relativesAddition.canAdd)

        assertEquals(Either.Right(Unit), koin.get<PatientLoader>().load(PatientId(child.id)))

        // Reloaded after the link, the list gains the child's policy, tagged "child", after the
        // user's own.
        val loaded = policies.load().getOrNull()!!
        assertEquals(listOf(null, "child"), loaded.patientPolicies.map { it.relationType })
        // Full names read last name, then first name, for example "Testov Ivan" for the child
        // added above.
        assertEquals(listOf("${backend.user.lastName} ${backend.user.firstName}", "Testov Ivan"),
            koin.get<PatientsListProvider>().invoke().map { it.fullName })
        // Linking the same child a second time comes back Left.
        assertTrue(koin.get<PatientLoader>().load(PatientId(child.id)).isLeft())
    }
}
