package com.valvinex.sellaNo

import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** J65: the guarantee_letters deeplink opens the letters, actual ones above the archive. */
@RunWith(AppTestRunner::class)
class GuaranteeLettersScreenTest {
    private val backend = StandInBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun deeplinkShowsActualLettersAboveTheArchive() {
        backend.start()
        AppHarness.signIn(backend)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment).navController
        // the start sequence ends on the onboarding screen
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.onboardingFragment })

        assertTrue(GlobalContext.get().get<DeeplinkHandler>().handleNow("valvinex://guarantee_letters", DeeplinkSource.Other, false, null))
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.sellaNoListFragment })
        val expected = listOf("Actual", "Clinic on Lesnaya", "Archive", "Clinic on Pushkina")
        assertTrue(AppHarness.runUntil { AppHarness.screenTexts(activity).filter { it in expected } == expected })
    }
}
