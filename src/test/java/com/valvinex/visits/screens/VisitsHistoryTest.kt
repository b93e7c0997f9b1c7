package com.valvinex.visits.screens

import backend.StandInBackend
import com.valvinex.R
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.auth.domain.AuthCallback
import android.widget.TextView
import androidx.core.view.children
import com.valvinex.components.views.PrimaryHeaderView
import com.valvinex.components.views.SwipeRefreshContainer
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

/**
 * The visit_history deeplink opens the medical card on its visits tab, which hosts
 * the visit history screen listing the patient's visits.
 */
@RunWith(AppTestRunner::class)
class VisitsHistoryTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signIn(backend)
        // The sign-in completes as the auth flow completes it, so the app's start loads the
        // signed-in user and patient (the history loads for the active patient).
        (GlobalContext.get().get<LoginManager>() as AuthCallback).onComplete()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun visitHistoryDeeplinkOpensTheMedicalCardOnTheVisitsTab() {
        val (activity, host) = AppHarness.startMainActivity()

        assertTrue(GlobalContext.get().get<DeeplinkHandler>().handleNow("valvinex://visit_history", DeeplinkSource.Other, false, null))
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.medicalCardFragment })
        fun historyScreen() = host.childFragmentManager.fragments.filterIsInstance<MedicalCardFragment>()
            .flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<VisitsHistoryFragment>()
        assertTrue(AppHarness.runUntil { historyScreen().isNotEmpty() })
        assertTrue("Медкарта" in AppHarness.screenTexts(activity))
        var checks = 0 // walking the screen is costly: every 25th task
        // the first row: the visit waiting for payment (its section comes first)
        assertTrue(AppHarness.runUntil { ++checks % 25 == 0 && "Clinic on Mira" in AppHarness.screenTexts(activity) })
        // scrolled to its end, the last row stands whole above "Добавить документ"
        val list = (historyScreen().single().view as SwipeRefreshContainer).recyclerView
        // the section's header carries its show-all text
        assertTrue(list.children.filterIsInstance<PrimaryHeaderView>().any { it.findViewById<TextView>(R.id.showAllText)?.text == "Show all" })
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(AppHarness.runUntil { AppHarness.isAbove(list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)?.itemView, activity.findViewById(R.id.fab)) })
    }
}
