/*
 * Seeds StandInBackend with a child, signs in through saved tokens, loads the environment and
 * user, then flips the LoginManager state so the patients code reacts to a login. It then opens
 * the chat by deeplink, taps the app bar to raise the PatientsListDialog, and picks the child by
 * its text inside the dialog's window. The checks read three places that must all follow the
 * choice: the EnvironmentCache's patient, the LocalPrefs active patient uuid and the nav
 * destination.
 */
package com.valvinex.patients

import android.app.Application
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.ProfileState
import backend.StandInBackend
import backend.profile
import com.valvinex.AccessToken
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.AuthTokens
import com.valvinex.RefreshToken
import com.valvinex.RefreshTokenStorage
import com.valvinex.R
import com.valvinex.android.chat.databinding.FragmentChatBinding
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.chat.screens.ChatFragment
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.environment.domain.EnvironmentCache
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

/**
 * For a signed-in user with a child, the chat bar's avatar opens the switch-patient sheet, which
 * lists the family with the signed-in patient active; choosing the child makes the app act for them.
 */
@RunWith(AppTestRunner::class)
class PatientsListDialogTest {
    private val backend = StandInBackend()
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun avatarOpensTheFamilySheetAndTheChosenChildIsActedFor() {
        val child = ProfileState.Child("Ivan", "Testov", "2015-03-01")
        // The child is added to the backend's profile before the backend starts and before any
        // request is made.
        backend.profile.children += child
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
            // check throws if the environment load returns Left, which ends the test before any
            // screen is opened.
            check(koin.get<LoadEnvironment>().invoke().isRight())
            koin.get<EnvironmentConfig>().invoke()
            koin.get<LoadUserUseCase>().invoke()
        }
        // Signed in from a signed-out state, so the patients manager sees the login with the user loaded.
        val state = koin.get<LoginManager>().state as kotlinx.coroutines.flow.MutableStateFlow<Boolean>
        // A StateFlow drops a value equal to its current one, so the state is set to false first
        // and given time to be seen; setting true alone while it is already true would emit
        // nothing.
        state.value = false
        AppHarness.runFor(2000)
        state.value = true

        val (activity, host) = AppHarness.startMainActivity()
        assertTrue(koin.get<DeeplinkHandler>().handleNow("valvinex://chat", DeeplinkSource.Other, false, null))
        assertTrue(AppHarness.runUntil { host.childFragmentManager.primaryNavigationFragment.let { it is ChatFragment && it.view != null } })
        // The binding is attached to the chat fragment's existing view, not inflated anew.
        val bar = FragmentChatBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView()).appBarLayout
        assertTrue("avatar shown", AppHarness.runUntil { bar.avatar.isVisible })

        // The click goes to the whole app bar, and only after the avatar has shown.
        bar.appbar.performClick()
        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.any { it is PatientsListDialog && it.view != null } })
        val dialog = host.childFragmentManager.fragments.filterIsInstance<PatientsListDialog>().single()
        // This is a function, not a value: the dialog's view and list are looked up again on each
        // poll.
        val list = { dialog.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        // Two rows: the signed-in patient and the one seeded child.
        assertTrue("family listed", AppHarness.runUntil { (list()?.childCount ?: 0) == 2 })
        assertEquals(backend.user.patientUuid, koin.get<LocalPrefs>().activePatientUuid)

        // the child chosen, the app acts for them: its requests name the child, whose data the backend answers
        assertTrue(AppHarness.runUntil { AppHarness.clickComposeText(activity, "Ivan", dialog.dialog!!.window!!.decorView) })
        assertTrue(AppHarness.runUntil { koin.get<EnvironmentCache>().features?.patient?.uuid == child.uuid })
        assertTrue(AppHarness.runUntil { koin.get<LocalPrefs>().activePatientUuid == child.uuid })
        // After the switch, navigation stays on the chat.
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.chatFragment })
    }
}
