package com.valvinex.visits.screens

import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.valvinex.visits.managers.DebtManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** J50: the debt screen lists the visits waiting for payment and offers to pay their sum. */
@RunWith(AppTestRunner::class)
class VisitsDebtTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun showDebtOpensTheVisitsToPay() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        AppHarness.runUntil(20_000) { host.navController.currentDestination?.id != R.id.startFragment }

        GlobalContext.get().get<DebtManager>().showDebt(null, null)
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.visitsDebtFragment })
        var checks = 0 // walking the screen is costly: every 25th task
        val shown = AppHarness.runUntil {
            ++checks % 25 == 0 && AppHarness.screenTexts(activity).let { texts ->
                "Clinic on Mira" in texts && texts.any { it.startsWith("Оплатить ") }
            }
        }
        assertTrue(AppHarness.screenTexts(activity).toString(), shown)
    }
}
