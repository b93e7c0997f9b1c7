package com.valvinex.screens

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import com.valvinex.R
import com.valvinex.legacyMainScreen.screens.main.MainScreenFragment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.valvinex.visits.screens.medcard.MedicalCardFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Signed in, the start leads through PIN setup to the main container on its main tab; the chat tab opens the chat,
 * the medical card tab the medical card with its tabs titled, and the main tab brings the main screen back.
 */
@RunWith(AppTestRunner::class)
class MainContainerTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signInForMainContainer(backend)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun containerOpensOnTheMainTabAndTheChatAndMedicalCardTabsSwitch() {
        val activity = AppHarness.openMainContainer()
        val container = activity.host().childFragmentManager.primaryNavigationFragment as MainContainerFragment
        val tabs = container.childFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        assertTrue(AppHarness.runUntil { tabs.navController.currentDestination?.id == R.id.mainFragment })

        container.binding.bottomNavigationView.selectedItemId = R.id.nav_chat
        assertTrue(AppHarness.runUntil { tabs.navController.currentDestination?.id == R.id.nav_chat })

        container.binding.bottomNavigationView.selectedItemId = R.id.nav_card
        assertTrue(AppHarness.runUntil {
            tabs.childFragmentManager.primaryNavigationFragment is MedicalCardFragment &&
                AppHarness.screenTexts(activity).containsAll(listOf("Визиты", "Документы"))
        })

        container.binding.bottomNavigationView.selectedItemId = R.id.nav_main
        assertTrue(AppHarness.runUntil {
            tabs.navController.currentDestination?.id == R.id.mainFragment &&
                tabs.childFragmentManager.primaryNavigationFragment.let { it is MainScreenFragment && it.isVisible }
        })
    }

    companion object {
        fun FragmentActivity.host() = AppHarness.mainHost(this)

        // The helpers moved to AppHarness; these stay for tests written against this place.
        fun signInForMainContainer(backend: StandInBackend) = AppHarness.signInForMainContainer(backend)
        fun openMainContainer() = AppHarness.openMainContainer()
    }
}
