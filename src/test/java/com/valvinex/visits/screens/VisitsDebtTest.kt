package com.valvinex.visits.screens

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.valvinex.visits.managers.DebtManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** The debt screen lists the visits waiting for payment and offers to pay their sum. */
@RunWith(AppTestRunner::class)
class VisitsDebtTest {
    private val backend = StandInBackend()
    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    /** Opens the debt screen as DebtManager.showDebt does and waits for its list; returns the texts shown. */
    private fun openDebt(): List<String> {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        AppHarness.runUntil(30_000) { host.navController.currentDestination?.id != R.id.startFragment }

        GlobalContext.get().get<DebtManager>().showDebt(null, null)
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.visitsDebtFragment })
        var checks = 0 // walking the screen is costly: every 25th task
        assertTrue(AppHarness.runUntil { ++checks % 25 == 0 && "Clinic on Mira" in AppHarness.screenTexts(activity) })
        return AppHarness.screenTexts(activity)
    }

    @Test
    fun showDebtListsTheVisitsToPayAndTheirSum() {
        val texts = openDebt()
        // only the visit waiting for payment: not the upcoming or the finished one
        assertFalse("Clinic on Lenina" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("Оплатить 1") && "500" in it })
        // The visit's row: its date, its clinic and its price one under another.
        val clinic = AppHarness.findText(activity.window.decorView, "Clinic on Mira")!!
        val row = clinic.parent as View
        assertTrue(AppHarness.runUntil { AppHarness.isAbove(row.findViewById<View>(R.id.title), clinic) && AppHarness.isAbove(clinic, row.findViewById<View>(R.id.chip)) })
    }
}
