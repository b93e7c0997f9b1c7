/*
 * Drives the app from sign-in and PIN setup into the main container, switches the bottom
 * navigation to the profile tab and taps its letters row, then reads the list's texts in screen
 * order. Each step waits through AppHarness.runUntil, which runs the main looper until its
 * condition holds, so each assertion relies on the steps before it having settled. The local
 * openLetter finds a row by its clinic text, clicks it and waits for the PDF preview; after Back
 * the same ordered texts must return before a second letter opens.
 */
package com.valvinex.sellaNo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import com.valvinex.R
import com.valvinex.myData.screens.UserProfileFragment
import com.valvinex.screens.MainContainerFragment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The profile's row opens the letters, actual ones above the archive; a letter opens its file, and after Back the list opens another. */
@RunWith(AppTestRunner::class)
class GuaranteeLettersScreenTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own backend, which tearDown
     * stops.
     */
    private val backend = StandInBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun profileShowsActualLettersAboveTheArchiveAndEachLetterOpensItsFile() {
        backend.start()
        AppHarness.signInForMainContainer(backend)
        val activity = AppHarness.openMainContainer()
        val nav = AppHarness.mainHost(activity).navController
        // The main container is the primary navigation fragment of the activity's main host and
        // holds its own NavHostFragment for the tabs, so the profile screen is looked up one level
        // deeper.
        val container = AppHarness.mainHost(activity).childFragmentManager.primaryNavigationFragment as MainContainerFragment
        val tabs = container.childFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        container.binding.bottomNavigationView.selectedItemId = R.id.nav_profile
        // Changing selectedItemId switches tabs asynchronously; the wait needs the profile's view
        // so that its binding can be used on the next line.
        assertTrue(AppHarness.runUntil { (tabs.childFragmentManager.primaryNavigationFragment as? UserProfileFragment)?.view != null })
        (tabs.childFragmentManager.primaryNavigationFragment as UserProfileFragment).binding.sellaNoItem.performClick()
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.sellaNoListFragment })
        val expected = listOf("Guarantee letters", "Actual", "Clinic on Lesnaya", "Archive", "Clinic on Pushkina")
        // Filtering keeps the screen's layout order, so the equality checks both that the texts
        // are present and that "Actual" with its letter stands above "Archive" with its letter;
        // any other text on the screen is ignored.
        assertTrue(AppHarness.runUntil { AppHarness.screenTexts(activity).filter { it in expected } == expected })

        // a letter's row opens its file
        fun View.find(text: String): View? = if (this is TextView && this.text.toString() == text) this
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(text) } }
        fun openLetter(clinic: String) {
            var row = activity.window.decorView.find(clinic)!!
            // The click is handled on the list's item view, so the walk climbs from the found
            // TextView to the direct child of the RecyclerView.
            while (row.parent !is RecyclerView) row = row.parent as View
            row.performClick()
            // the file shows in place of the list
            assertTrue(AppHarness.runUntil(30_000) { nav.currentDestination?.id == R.id.pdfPreviewFragment && clinic !in AppHarness.screenTexts(activity) })
        }
        openLetter("Clinic on Lesnaya")

        // Back shows the list with its title and rows again, and another letter opens from it
        activity.onBackPressedDispatcher.onBackPressed()
        // The list must show the same ordered texts again before the second letter is opened, so
        // the second openLetter shows that the list still responds after returning from the
        // preview.
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.sellaNoListFragment && AppHarness.screenTexts(activity).filter { it in expected } == expected })
        openLetter("Clinic on Pushkina")
    }
}
