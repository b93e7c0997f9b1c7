package com.valvinex.screens

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.legacyMainScreen.screens.main.MainScreenFragment
import com.valvinex.lockScreen.screens.lockScreenSetup.LockScreenSetupFragment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** J2: signed in, the start leads through PIN setup to the main container on its main tab; the chat tab opens the chat and the main tab brings the main screen back. */
@RunWith(AppTestRunner::class)
class MainContainerTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        signInForMainContainer(backend)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun containerOpensOnTheMainTabAndTheChatTabSwitches() {
        val activity = openMainContainer()
        val container = activity.host().childFragmentManager.primaryNavigationFragment as MainContainerFragment
        val tabs = container.childFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        assertTrue(AppHarness.runUntil { tabs.navController.currentDestination?.id == R.id.mainFragment })

        container.binding.bottomNavigationView.selectedItemId = R.id.nav_chat
        assertTrue(AppHarness.runUntil { tabs.navController.currentDestination?.id == R.id.nav_chat })

        container.binding.bottomNavigationView.selectedItemId = R.id.nav_main
        assertTrue(AppHarness.runUntil {
            tabs.navController.currentDestination?.id == R.id.mainFragment &&
                tabs.childFragmentManager.primaryNavigationFragment.let { it is MainScreenFragment && it.isVisible }
        })
    }

    companion object {
        fun FragmentActivity.host() = supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment

        /** Signs in a user with nothing left to fill in, so the start goes on to the PIN. */
        fun signInForMainContainer(backend: StandInBackend) {
            backend.user.passportNumber = "4510123456"
            AppHarness.signIn(backend)
            runBlocking { GlobalContext.get().get<LoadUserUseCase>().invoke() }
        }

        /** Starts the app and sets a PIN on the setup screen, after which the start opens the main container. */
        fun openMainContainer(): FragmentActivity {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertTrue(AppHarness.runUntil(30_000) {
                activity.host().childFragmentManager.primaryNavigationFragment.let { it is LockScreenSetupFragment && it.view != null }
            })
            AppHarness.runFor(300)
            val setup = activity.host().childFragmentManager.primaryNavigationFragment as LockScreenSetupFragment
            setup.binding.codeView.appendDigit("1234")
            AppHarness.runFor(300)
            setup.binding.codeView.appendDigit("1234")
            assertTrue(AppHarness.runUntil(20_000) {
                activity.host().childFragmentManager.primaryNavigationFragment.let { it is MainContainerFragment && it.view != null }
            })
            return activity
        }
    }
}
