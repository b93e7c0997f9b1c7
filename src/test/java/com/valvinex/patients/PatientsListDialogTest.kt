package com.valvinex.patients

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.P20State
import backend.StandInBackend
import backend.p20
import com.valvinex.AccessToken
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.AuthTokens
import com.valvinex.RefreshToken
import com.valvinex.RefreshTokenStorage
import com.valvinex.environment.domain.EnvironmentConfig
import com.valvinex.environment.domain.LoadEnvironment
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.patients.screens.PatientsListDialog
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import json.LocalPrefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/**
 * J63: the switch-patient sheet, opened for a signed-in user with a child, lists the family; the
 * signed-in patient is the active one.
 */
@RunWith(AppTestRunner::class)
class PatientsListDialogTest {
    private val backend = StandInBackend()
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun sheetListsTheFamilyWithTheSignedInPatientActive() {
        val child = P20State.Child("Ivan", "Testov", "2015-03-01")
        backend.p20.children += child
        backend.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppHarness.useLocalBackend(app)
        AppHarness.announceNetwork(app)
        koin.get<FeatureFlagsPreferences>().putBoolean("patientsEnabled", true)
        val (access, refresh) = backend.issueTokens()
        koin.get<RefreshTokenStorage>().save(AuthTokens(AccessToken(access), RefreshToken(refresh)))
        // Created first, so the manager already listens when the user loads.
        koin.get<com.valvinex.patients.domain.PatientsDataSource>()
        runBlocking {
            check(koin.get<LoadEnvironment>().invoke().isRight())
            koin.get<EnvironmentConfig>().invoke()
            koin.get<LoadUserUseCase>().invoke()
        }
        // Signed in from a signed-out state, so the patients manager sees the login with the user loaded.
        val state = koin.get<LoginManager>().state as kotlinx.coroutines.flow.MutableStateFlow<Boolean>
        state.value = false
        AppHarness.runFor(2000)
        state.value = true

        val activity = Robolectric.setupActivity(AppCompatActivity::class.java)
        val dialog = PatientsListDialog()
        dialog.show(activity.supportFragmentManager, "patients")
        val list = { dialog.view?.findViewById<RecyclerView>(com.valvinex.R.id.recyclerView) }
        assertTrue("family listed", AppHarness.runUntil { (list()?.childCount ?: 0) == 2 })
        assertEquals(backend.user.patientUuid, koin.get<LocalPrefs>().activePatientUuid)
    }
}
