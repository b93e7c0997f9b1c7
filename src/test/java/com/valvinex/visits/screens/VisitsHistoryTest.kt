package com.valvinex.visits.screens

import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.valvinex.visits.screens.history.VisitsHistoryFragment
import com.valvinex.visits.screens.medcard.MedicalCardFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/**
 * J51 (and the way to J47): the visit_history deeplink opens the medical card on its visits tab,
 * which hosts the visit history screen.
 */
@RunWith(AppTestRunner::class)
class VisitsHistoryTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun visitHistoryDeeplinkOpensTheMedicalCardOnTheVisitsTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        AppHarness.runUntil(20_000) { host.navController.currentDestination?.id != R.id.startFragment }

        assertTrue(GlobalContext.get().get<DeeplinkHandler>().handleNow("valvinex://visit_history", DeeplinkSource.Other, false, null))
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.medicalCardFragment })
        assertTrue(AppHarness.runUntil {
            host.childFragmentManager.fragments.filterIsInstance<MedicalCardFragment>()
                .flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }
                .any { it is VisitsHistoryFragment }
        })
        assertTrue("Медкарта" in AppHarness.screenTexts(activity))
    }
}
