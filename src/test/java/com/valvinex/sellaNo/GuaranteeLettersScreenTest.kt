package com.valvinex.sellaNo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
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

/** J65: the guarantee_letters deeplink opens the letters, actual ones above the archive; a letter opens its file. */
@RunWith(AppTestRunner::class)
class GuaranteeLettersScreenTest {
    private val backend = StandInBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun deeplinkShowsActualLettersAboveTheArchiveAndALetterOpensItsFile() {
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

        // a letter's row opens its file
        fun View.find(text: String): View? = if (this is TextView && this.text.toString() == text) this
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(text) } }
        var row = activity.window.decorView.find("Clinic on Lesnaya")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        assertTrue(AppHarness.runUntil(30_000) { nav.currentDestination?.id == R.id.pdfPreviewFragment })
    }
}
